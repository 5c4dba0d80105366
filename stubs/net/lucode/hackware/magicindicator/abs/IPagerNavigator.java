// Stand-in for MagicIndicator (not on the registry): a navigator view shown by MagicIndicator,
// fed with the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
