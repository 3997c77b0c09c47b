/*
 * Exception carrying a required message, compared by value as a data class.
 */
package com.britefen.user.data.model

data class BadResultException(
    override val message: String
): Exception(message)
