package app.store

import android.content.Context

/**
 * String values kept in SharedPreferences; a null name uses the app's default store.
 */
object KeyValueStore {
    private const val DEFAULT_NAME = "key_value_store"

    fun get(context: Context, name: String?, key: String, defaultValue: String?): String? =
        context.getSharedPreferences(name ?: DEFAULT_NAME, Context.MODE_PRIVATE).getString(key, defaultValue)

    fun put(context: Context, name: String?, key: String, value: String?) {
        context.getSharedPreferences(name ?: DEFAULT_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
