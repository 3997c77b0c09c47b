/*
 * Declares no members; it only gives ZipOperationImpl a type to be referred to by.
 */
package com.britefen.zip.ui.fileBrowser

interface ZipOperation
