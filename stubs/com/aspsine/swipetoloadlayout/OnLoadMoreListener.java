// Stand-in for SwipeToLoadLayout (not served by Maven Central): called when loading more starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
