/*
 * Singleton Function0 whose invoke does nothing, so any click it receives is ignored.
 */
package com.britefen.zip.ui.fileSystem

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
internal object FileSystemItemScreenLambda1Callback : Function0<Unit> {
  override fun invoke() {
  }
}
