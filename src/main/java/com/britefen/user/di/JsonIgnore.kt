package com.britefen.user.di

/**
 * Marks a field that the app's Gson instance neither writes nor reads.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonIgnore
