// Stand-in for MagicIndicator (not on the registry): a title view that tells where its content
// (the text) lies, in its own x coordinates, so an indicator can match the text width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentRight();
}
