/*
 * Header view for swipe-to-refresh that turns pull distance into feedback: an arrow that rotates
 * when the pull crosses the header height, a text label, a looping GIF while refreshing and a
 * success icon. Each callback updates these views and then forwards an event to an optional
 * SwipeTrigger delegate. The GIF drawable and its MultiCallback are static and shared by every
 * header instance. Each header registers its ImageView with the shared callback when inflated and
 * removes it when detached, so one drawable can animate several views.
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.x.widget.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.MultiCallback;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout {

    private static final String TAG = "TwitterRefreshHeader";

    private TextView tvRefresh;
    private ImageView ivArrow;
    private ImageView ivSuccess;
    private ImageView gifRunner;
    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * True while the arrow shows the rotated-up state; it stops onSwipe from restarting the same
     * animation on every move event.
     */
    private boolean rotated = false;

    /**
     * Optional listener that gets each callback after this view updates itself; null means no
     * forwarding.
     */
    private SwipeTrigger triggerDelegate;
    // Refresh Header Height
    private int mHeaderHeight;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pull distance past which onSwipe shows the release prompt and rotates the arrow.
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_twitter);
        rotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        gifRunner = (ImageView) findViewById(R.id.gifRunner);
        //内部关联
        GifDrawable runnerDrawable = GifRunnerHolder.getGifDrawable(getResources());
        gifRunner.setImageDrawable(runnerDrawable);
        // Registering with the shared MultiCallback lets the single drawable invalidate this view
        // as frames change; onDetachedFromWindow removes it again.
        GifRunnerHolder.getCallback().addView(gifRunner);
        if (runnerDrawable != null) {
            // Must come after setImageDrawable, because ImageView sets itself as the drawable's
            // callback and that would replace the MultiCallback.
            runnerDrawable.setCallback(GifRunnerHolder.getCallback());
        }
    }

    @Override
    public void onRefresh() {
        // Hides the arrow, label and success icon and shows the running GIF while the refresh
        // runs.
        ivSuccess.setVisibility(GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
        gifRunner.setVisibility(VISIBLE);
        tvRefresh.setVisibility(GONE);

        // The delegate is told onReset here, not a refresh event.
        if (triggerDelegate != null) {
            triggerDelegate.onReset();
        }
    }

    @Override
    public void onPrepare() {
        Log.d(TAG, "onPrepare()");
        if (triggerDelegate != null) {
            triggerDelegate.onPrepare();
        }
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
        // Views change only during an active drag, but the delegate below hears about every swipe,
        // complete or not.
        if (!isComplete) {
            ivArrow.setVisibility(VISIBLE);
            gifRunner.setVisibility(GONE);
            ivSuccess.setVisibility(GONE);
            // With a 100px header, y = 120 sets the release prompt and rotates the arrow up once,
            // and y = 80 rotates it back down once. At exactly 100 neither branch runs, so the
            // label and arrow keep their previous state.
            if (y > mHeaderHeight) {
                tvRefresh.setText("松开刷新内容");
                if (!rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateUp);
                    rotated = true;
                }
            } else if (y < mHeaderHeight) {
                if (rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateDown);
                    rotated = false;
                }
                tvRefresh.setText("下拉刷新");
            }
        }
        if (triggerDelegate != null) {
            triggerDelegate.onSwipe(y, isComplete);
        }
    }

    @Override
    public void onRelease() {
        Log.d(TAG, "onRelease()");
        if (triggerDelegate != null) {
            triggerDelegate.onRelease();
        }
    }

    @Override
    public void complete() {
        // Cleared so the next drag past the threshold plays the rotate-up animation again.
        rotated = false;
        ivSuccess.setVisibility(VISIBLE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
        gifRunner.setVisibility(GONE);
        // The label is hidden before its text is set, so the finished text shows only after
        // onReset makes it visible again, and it lasts until onSwipe replaces it.
        tvRefresh.setVisibility(GONE);
        tvRefresh.setText("完成");
        if (triggerDelegate != null) {
            triggerDelegate.complete();
        }
    }

    @Override
    public void onReset() {
        // Returns to the idle look: only the label is visible and the arrow is unrotated.
        rotated = false;
        ivSuccess.setVisibility(GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
        gifRunner.setVisibility(GONE);
        tvRefresh.setVisibility(VISIBLE);
        if (triggerDelegate != null) {
            triggerDelegate.onReset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the shared drawable from invalidating a detached view; the drawable itself stays
        // cached in the holder.
        GifRunnerHolder.getCallback().removeView(gifRunner);
    }

    /**
     * Can be called at any time; passing null stops forwarding.
     */
    public void setTriggerDelegate(SwipeTrigger triggerDelegate) {
        this.triggerDelegate = triggerDelegate;
    }

    /**
     * GifRunner holder this is a single instance of Gif Runner
     */
    private static class GifRunnerHolder {
        /**
         * Lazily built drawable shared by all headers; it is rebuilt when found recycled.
         */
        private static GifDrawable gifDrawable;
        /**
         * Passes invalidation from the one drawable to every registered header ImageView.
         */
        private final static MultiCallback callback = new MultiCallback();

        public static GifDrawable getGifDrawable(Resources res) {
            if (gifDrawable == null) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building a second drawable.
                synchronized (GifRunnerHolder.class) {
                    if (gifDrawable == null) {
                        try {
                            // Any exception while decoding is swallowed, which leaves the field
                            // null and makes the method return null.
                            gifDrawable = new GifDrawable(res, R.drawable.ic_refresh_header_runner);
                            //设置动画监听
                            gifDrawable.addAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationCompleted(int loopNumber) {
                                    System.out.println("gif重置");
                                    gifDrawable.reset();
                                    gifDrawable.start();//动画完成时重置到开始位置，然后重新开始
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                //动画已释放
                if (gifDrawable.isRecycled()) {
                    // A recycled drawable can no longer draw, so the field is cleared and a new
                    // one is built the same way.
                    gifDrawable = null;
                    synchronized (GifRunnerHolder.class) {
                        if (gifDrawable == null) {
                            try {
                                gifDrawable = new GifDrawable(res, R.drawable.ic_refresh_header_runner);
                                //设置动画监听
                                gifDrawable.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationCompleted(int loopNumber) {
                                        gifDrawable.reset();
                                        gifDrawable.start();//动画完成时重置到开始位置，然后重新开始
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
            // The cached drawable, a freshly built one, or null if building failed.
            return gifDrawable;
        }


        public static MultiCallback getCallback() {
            // The same instance for every caller, so each header's add and remove act on one
            // shared list of views.
            return callback;
        }
    }


}
