package loadmore

/** The footer a list shows while it loads more rows. */
open class LoadMoreView
