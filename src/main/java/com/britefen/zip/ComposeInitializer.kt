/*
 * Builds and throws away a ComposeView during androidx.startup, and its dependency list makes
 * ProcessLifecycleInitializer run before it.
 */
package com.britefen.zip

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer

/**
 * 初始化Compose相关
 */
class ComposeInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        ComposeView(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(ProcessLifecycleInitializer::class.java)
    }
}
