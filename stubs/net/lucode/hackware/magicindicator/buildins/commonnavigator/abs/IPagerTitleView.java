// Stand-in for MagicIndicator (not on the registry): one title view of CommonNavigator, told when
// its page becomes the selected one and when it stops being selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
