package state

/**
 * The pages the side drawer can show in MainActivity: the home file list, the recycle bin or the
 * tutorial list.
 */
enum class DrawerPage {
    FILES,
    RECYCLE_BIN,
    TUTORIALS,
}
