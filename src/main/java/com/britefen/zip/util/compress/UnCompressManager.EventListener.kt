/*
 * Declares EventListener, an empty interface with no members, in this package.
 */
package com.britefen.zip.util.compress

interface EventListener
