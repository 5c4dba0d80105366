// Stand-in for MagicIndicator's CommonNavigatorAdapter (not on the registry): getCount(),
// getIndicator() and getTitleView() feed CommonNavigator, and notifyDataSetChanged() makes it
// rebuild its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {

    private final DataSetObservable dataSetObservable = new DataSetObservable();

    /** Number of titles. */
    public abstract int getCount();

    /** The indicator view, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** The title view (a View) for index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
