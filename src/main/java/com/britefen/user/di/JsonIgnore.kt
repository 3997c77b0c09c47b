package com.britefen.user.di

/**
 * Marks a member that the app's Gson leaves out of JSON, in both directions.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class JsonIgnore
