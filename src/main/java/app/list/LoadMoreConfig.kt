package app.list

import loadmore.LoadMoreView

/** App-wide load-more settings: the footer every list starts with. */
object LoadMoreConfig {
    var defaultView = LoadMoreView()
}
