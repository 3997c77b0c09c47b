/*
 * One shared exception object with a fixed message, so its stack trace is captured only once.
 */
package com.britefen.user.data.prefs

object NotLoginException : Exception("未登录,请先登录")
