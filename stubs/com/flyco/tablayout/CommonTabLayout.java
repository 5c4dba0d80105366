// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not on the
// registry): a bottom tab bar, one equal-width cell per CustomTabEntity with its icon above its title.
// The current tab shows the selected icon and tl_textSelectColor (attrs_tablayout.xml), the others the
// unselected icon and tl_textUnselectColor. Setting currentTab in code does not call the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lordetix.melritro.R;
import java.util.ArrayList;

/**
 * Draws no indicator line, dots or message badges, which the library's CommonTabLayout can show.
 */
public class CommonTabLayout extends LinearLayout {

    private final int textSelectColor;
    private final int textUnselectColor;
    private final float textSize;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        textSelectColor = a.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.BLACK);
        textUnselectColor = a.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.GRAY);
        textSize = a.getDimension(R.styleable.CommonTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));
        a.recycle();
    }

    /**
     * This stub accepts an empty list and just clears the bar, keeping the caller's list itself;
     * the library's setTabData throws IllegalStateException for a null or empty list and copies
     * the entries into its own list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setText(tabEntities.get(i).getTabTitle());
            tab.addView(title);
            int position = i;
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;
            ((ImageView) tab.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? textSelectColor : textUnselectColor);
        }
    }
}
