package app.ui.model

/**
 * One entry of the side drawer list. Each kind answers its own view type, distinct from the
 * others (1 section, 2 arrow row, 3 spacer, 4 login header, 5 version, 6 header text, 7 switch).
 */
public abstract class DrawerItem {
    public abstract fun getViewType(): Int
}
