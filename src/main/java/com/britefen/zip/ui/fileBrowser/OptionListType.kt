/*
 * Tells whether the shown option list offers zip or unzip actions.
 */
package com.britefen.zip.ui.fileBrowser

enum class OptionListType {

    Zip,

    Unzip
}
