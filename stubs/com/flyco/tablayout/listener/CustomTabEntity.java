// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not on the registry):
// one tab of CommonTabLayout: title and the icons for the selected and unselected state.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
