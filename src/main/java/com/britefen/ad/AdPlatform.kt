/*
 * Enumerates two ad platform values; the second is annotated to silence unused warnings.
 */
package com.britefen.ad

enum class AdPlatform {
    Toutiao,

    @Suppress("unused")
    Tecent
}
