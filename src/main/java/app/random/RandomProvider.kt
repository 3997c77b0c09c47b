/*
 * Returns the Random held in a LocalStorage built with 1, cast on each call.
 */
package app.random

import support.LocalStorage
import java.util.Random

class RandomProvider : RandomBase() {

    private val storage = LocalStorage(1)

    override fun getRandom(): Random = storage.get() as Random

}
