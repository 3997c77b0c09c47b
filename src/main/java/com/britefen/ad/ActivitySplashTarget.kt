/*
 * Dagger qualifier annotation, kept in binary class files, that tells apart bindings sharing one
 * type.
 */
package com.britefen.ad

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ActivitySplashTarget
