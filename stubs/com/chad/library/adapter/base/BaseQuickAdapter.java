// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.github.CymChad, not on the registry): BaseQuickAdapter.
// Only what the app calls: the data list, header count (no header support: 0), the attached
// RecyclerView, and the item-click dispatch a(..) used by app.ui.ViewClickListener.
package com.chad.library.adapter.base;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /** Item click of holder's row: position in data (adapter position minus headers), skipped if unbound. */
    public static void a(BaseViewHolder holder, BaseQuickAdapter adapter, View view) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        position -= adapter.getHeaderLayoutCount();
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter, view, position);
        }
    }

    public List<T> getData() {
        return data;
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public RecyclerView getRecyclerViewOrNull() {
        return recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
