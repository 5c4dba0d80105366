/*
 * Page-change callback for a ViewPager2 that forwards each newly selected page index to the
 * activity's selectCategoryTab, so the category tab follows the page the user swipes to.
 */
package com.melritro.module.aippt;

import androidx.viewpager2.widget.ViewPager2;

public final class TemplatePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PptTemplateMoreActivity activity;

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        this.activity.selectCategoryTab(i);
    }

    public TemplatePageChangeListener(PptTemplateMoreActivity pptTemplateMoreActivity) {
        this.activity = pptTemplateMoreActivity;
    }
}
