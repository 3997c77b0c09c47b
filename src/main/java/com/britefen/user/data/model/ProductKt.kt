/*
 * Trims trailing zeros after the decimal point by scanning back to the last nonzero digit: "12.50"
 * becomes "12.5", "12.0" becomes "12", and text without a dot comes back unchanged.
 */
@file:JvmName("ProductKt")

package com.britefen.user.data.model

/**
 * 去除不必要的0
 */
fun String.trimUselessZeros(): String {
    val dotIndex = indexOf('.')
    if (dotIndex == -1) return this
    for (index in lastIndex downTo dotIndex + 1) {
        if (get(index) != '0') {
            val end = index + 1
            return subSequence(0, end).toString()
        }
        println("index: $index, char: ${get(index)}")
    }
    return substring(0, dotIndex)
}
