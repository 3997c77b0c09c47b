package com.britefen.zip.di

import android.content.Context
import com.solveno.common.utils.ResourceHandler

/**
 * ResourceHandler over the application context, handed to the view models by the singleton
 * component.
 */
class ResourceHandlerImpl(val context: Context) : ResourceHandler {
    override fun resolveId(id: Int): Int = id

    override fun getString(id: Int): String = context.getString(id)

    override fun formatString(id: Int, vararg args: Any): String = context.getString(id, *args)
}
