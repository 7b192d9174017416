// Stand-in for SwipeToLoadLayout (not served by Maven Central): a layout holding a refresh header
// (a SwipeRefreshHeaderLayout child), the content and a load-more footer (a
// SwipeLoadMoreFooterLayout child). Pulling the content down past the header height starts a
// refresh, pulling it up at its end past the footer height starts loading more; setRefreshing /
// setLoadingMore do the same from code and end them.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    // The home page fragments read this field by name.
    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;

    /** How far the content is moved: down while pulling to refresh, up while pulling to load. */
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final int defaultTriggerHeight;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The stub tells children apart by type: a SwipeRefreshHeaderLayout becomes the header, a
     * SwipeLoadMoreFooterLayout the footer, and the first other child the content.
     * SwipeToLoadLayout instead finds them by the ids swipe_refresh_header, swipe_target and
     * swipe_load_more_footer.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SwipeRefreshHeaderLayout) {
            mHeaderView = child;
        } else if (child instanceof SwipeLoadMoreFooterLayout) {
            mFooterView = child;
        } else if (mTargetView == null) {
            mTargetView = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Here the content jumps straight to or from the header's height on the next layout, while
     * SwipeToLoadLayout scrolls it there with an animation.
     */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        SwipeRefreshHeaderLayout header = (SwipeRefreshHeaderLayout) mHeaderView;
        if (refresh) {
            offset = triggerHeight(mHeaderView);
            requestLayout();
            if (header != null) {
                header.onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            if (header != null) {
                header.complete();
            }
            offset = 0;
            requestLayout();
            if (header != null) {
                header.onReset();
            }
        }
    }

    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore) {
            return;
        }
        loadingMore = loadMore;
        SwipeLoadMoreFooterLayout footer = (SwipeLoadMoreFooterLayout) mFooterView;
        if (loadMore) {
            offset = -triggerHeight(mFooterView);
            requestLayout();
            if (footer != null) {
                footer.onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            if (footer != null) {
                footer.complete();
            }
            offset = 0;
            requestLayout();
            if (footer != null) {
                footer.onReset();
            }
        }
    }

    private int triggerHeight(View view) {
        int height = view == null ? 0 : view.getMeasuredHeight();
        return height > 0 ? height : defaultTriggerHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int fullWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        if (mHeaderView != null) {
            mHeaderView.measure(fullWidth, wrap);
        }
        if (mFooterView != null) {
            mFooterView.measure(fullWidth, wrap);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int right = left + (r - l - getPaddingLeft() - getPaddingRight());
        int bottom = top + (b - t - getPaddingTop() - getPaddingBottom());
        if (mTargetView != null) {
            mTargetView.layout(left, top, right, bottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), right, top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, right, bottom + mFooterView.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        return mHeaderView != null && !refreshing && !loadingMore
                && (mTargetView == null || !mTargetView.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mFooterView != null && loadMoreEnabled && !refreshing && !loadingMore
                && (mTargetView == null || !mTargetView.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    trigger(dy > 0).onPrepare();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging) {
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        dragging = true;
                        trigger(dy > 0).onPrepare();
                    } else {
                        return true;
                    }
                }
                // The content follows the finger at half speed.
                offset = (int) (dy / 2);
                trigger(offset > 0).onSwipe(offset, false);
                requestLayout();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean down = offset > 0;
                    trigger(down).onRelease();
                    int pulled = Math.abs(offset);
                    offset = 0;
                    if (down && pulled >= triggerHeight(mHeaderView)) {
                        setRefreshing(true);
                    } else if (!down && pulled >= triggerHeight(mFooterView)) {
                        setLoadingMore(true);
                    } else {
                        trigger(down).onReset();
                        requestLayout();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private SwipeTrigger trigger(boolean header) {
        View view = header ? mHeaderView : mFooterView;
        return view != null ? (SwipeTrigger) view : NO_TRIGGER;
    }

    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onSwipe(int y, boolean isComplete) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void complete() {
        }

        @Override
        public void onReset() {
        }
    };
}
