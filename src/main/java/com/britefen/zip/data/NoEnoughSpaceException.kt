/*
 * A single stateless exception object, so every throw reuses one instance and its one stack trace.
 */
package com.britefen.zip.data

object NoEnoughSpaceException : Exception()
