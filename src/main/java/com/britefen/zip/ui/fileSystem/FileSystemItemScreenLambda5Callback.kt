/*
 * Private Function0 singleton that does nothing and is visible only inside this file.
 */
package com.britefen.zip.ui.fileSystem

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
private object FileSystemItemScreenLambda5Callback : Function0<Unit> {
  override fun invoke() {
  }
}
