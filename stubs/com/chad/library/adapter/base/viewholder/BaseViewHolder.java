// Stand-in for BaseRecyclerViewAdapterHelper v3 (not on the registry): BaseViewHolder, a plain ViewHolder.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
