// Stand-in for BaseRecyclerViewAdapterHelper v3 (not on the registry): the load-more states.
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
