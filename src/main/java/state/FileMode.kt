package state

/**
 * The mode the main file list is in; the drawer's private-storage row switches it to PROTECTED.
 */
enum class FileMode {
    PROTECTED,
}
