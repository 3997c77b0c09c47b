package state

/**
 * The pages the side drawer can show in MainActivity: the home file list or the recycle bin.
 */
enum class DrawerPage {
    FILES,
    RECYCLE_BIN,
}
