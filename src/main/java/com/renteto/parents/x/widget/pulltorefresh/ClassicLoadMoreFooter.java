/*
 * Footer view that gives pull-up load-more feedback through a label, a progress bar and a success
 * icon, driven by the load-more callbacks of its SwipeLoadMoreFooterLayout base. The constructor
 * reads the trigger height, and onFinishInflate looks up the three child views. Every callback
 * uses those views, so the footer must be inflated from a layout that contains them before any
 * callback runs. onSwipe switches the label between a pull prompt and a release prompt, onLoadMore
 * shows progress, and complete swaps progress for the success icon.
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.renteto.parents.x.widget.R;

public class ClassicLoadMoreFooter extends SwipeLoadMoreFooterLayout {

    private int mFooterHeight;

    private TextView tvLoadMore;
    private ImageView ivSuccess;
    private ProgressBar progressBar;

    public ClassicLoadMoreFooter(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Trigger distance in pixels; onSwipe compares the pull-up distance with it to choose the
        // label.
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(View.GONE);
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        // Once the swipe is complete the views are left alone, so the loading label and progress
        // bar set by onLoadMore stay visible.
        if (!isComplete) {
            ivSuccess.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // y is negative while pulling up, so -y is the distance. With a 60px height, y = -70
            // gives 70 >= 60 and shows the release prompt; y = -30 shows the pull prompt.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText("松开加载更多");
            } else {
                tvLoadMore.setText("上拉加载");
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText("努力加载中...");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void complete() {
        // Only the icons change here; the label keeps the loading text from onLoadMore.
        progressBar.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.VISIBLE);

    }

    @Override
    public void onReset() {
        ivSuccess.setVisibility(View.GONE);

    }
}
