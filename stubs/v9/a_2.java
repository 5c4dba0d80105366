// Stand-in for MagicIndicator's CommonNavigatorAdapter (not on the registry) under the obfuscated
// name the app uses: a() = getCount(), b() = getIndicator(), c() = getTitleView(), and the field a
// whose notifyChanged() (= notifyDataSetChanged()) makes CommonNavigator rebuild its titles.
package v9;

import android.content.Context;
import android.database.DataSetObservable;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class a_2 {

    public final DataSetObservable a = new DataSetObservable();

    /** Number of titles. */
    public abstract int a();

    /** The indicator view, or null for none. */
    public abstract IPagerIndicator b(Context context);

    /** The title view (a View) for index. */
    public abstract IPagerTitleView c(Context context, int index);
}
