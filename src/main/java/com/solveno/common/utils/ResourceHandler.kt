package com.solveno.common.utils

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * 资源辅助类
 */
interface ResourceHandler {
    /**
     * 转换资源id
     */
    @IdRes
    fun resolveId(@IdRes id: Int): Int

    /**
     * 获取string 资源
     */
    fun getString(@StringRes id: Int): String

    /**
     * 根据参数，格式化 string 资源
     */
    fun formatString(@StringRes id: Int, vararg args: Any): String
}
