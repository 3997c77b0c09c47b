package com.britefen.user.di

/**
<<<<<<< HEAD
 * Marks a member that the app's Gson leaves out of JSON, in both directions.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
=======
 * Marks a field that the app's Gson instance neither writes nor reads.
 */
@Retention(AnnotationRetention.RUNTIME)
>>>>>>> wip-di
annotation class JsonIgnore
