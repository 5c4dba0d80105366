// Stand-in for MagicIndicator (not on the registry): x bounds of one title in CommonNavigator's
// row, of the whole title view and of its content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
