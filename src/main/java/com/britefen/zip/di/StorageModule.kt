package com.britefen.zip.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The storage module of the singleton component. Its provider bodies stand inline in
 * DependencyProvider, so the component keeps only the instance.
 */
@Module
@InstallIn(SingletonComponent::class)
class StorageModule
