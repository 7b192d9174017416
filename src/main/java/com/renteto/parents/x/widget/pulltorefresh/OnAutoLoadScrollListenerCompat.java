/*
 * Groups two scroll listeners that call an abstract onLoadMore when a list reaches its end: one
 * for AbsListView and one for RecyclerView. The AbsListView variant records the last visible index
 * on every scroll and checks it only when scrolling goes idle. The RecyclerView variant checks on
 * every scroll step instead. Subclasses supply onLoadMore.
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

public class OnAutoLoadScrollListenerCompat {

    public abstract static class OnAbsListLoadMoreListener implements AbsListView.OnScrollListener{
        private int lastVisibleItem; //可示的最后一项
        private final int threshold; //触发自动加载的阀值
        public OnAbsListLoadMoreListener(int threshold) {
            this.threshold = threshold;
        }
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Fires only when idle, when the last adapter item is visible and when its index is at
            // least threshold. With threshold 10 and 8 items, the last index is 7, which is below
            // 10, so nothing loads.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getAdapter().getCount() - 1 == lastVisibleItem && lastVisibleItem>=threshold) {
                onLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Index of the last visible row; a first index of 5 with 4 rows visible gives 8.
            lastVisibleItem = firstVisibleItem+visibleItemCount-1;
        }

        public abstract void onLoadMore();
    }

    public abstract static class OnRecyclerViewImpl extends RecyclerView.OnScrollListener {
        public OnRecyclerViewImpl(Context context) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast requires a LinearLayoutManager or a subclass; any other layout manager
            // throws ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            // Needs a downward scroll and the last item fully visible. With 20 items and position
            // 19 both last-visible and last-completely-visible, it fires. It fires again on each
            // further dy > 0 step while this still holds.
            if (dy > 0 && itemCount - lastVisibleItemPosition==1 && lastCompletelyVisiblePosition==lastVisibleItemPosition) {
                onLoadMore();
            }
        }
        protected abstract void onLoadMore();
    }


}
