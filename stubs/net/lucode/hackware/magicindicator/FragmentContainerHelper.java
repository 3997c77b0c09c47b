// Stand-in for MagicIndicator (not served here): drives an indicator when pages are switched without
// a pager's scroll events (tab taps): a selection is passed on as a settled page change.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {
    private static final int SCROLL_STATE_IDLE = 0;
    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        magicIndicator.onPageSelected(selectedIndex);
        magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
        magicIndicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
    }
}
