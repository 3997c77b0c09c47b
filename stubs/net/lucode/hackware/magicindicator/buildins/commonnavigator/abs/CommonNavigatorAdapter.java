// Stand-in for MagicIndicator (not served here): gives the navigator its tabs; a title view handles
// its own clicks.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
