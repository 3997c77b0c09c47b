/*
 * Exception with no message or cause, marking an unsupported archive type.
 */
package com.britefen.zip.util.archiver

class ArchiveTypeNotSupportException : Exception()
