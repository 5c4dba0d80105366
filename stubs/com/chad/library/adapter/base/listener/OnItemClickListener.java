// Stand-in for BaseRecyclerViewAdapterHelper v3 (not on the registry): item click callback that
// BaseQuickAdapter.a(..) reports to (the app's listener.ItemClickListener has this shape).
package com.chad.library.adapter.base.listener;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
