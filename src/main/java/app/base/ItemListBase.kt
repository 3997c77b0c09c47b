package app.base

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * Base of the tab lists shown by a CommonNavigator: a list gives the number of tabs and each tab's
 * title view.
 */
abstract class ItemListBase : CommonNavigatorAdapter()
