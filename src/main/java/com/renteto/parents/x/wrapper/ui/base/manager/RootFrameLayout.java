/*
 * Switches one container between a content view and loading, empty, network-error and error views,
 * so that only one of them shows at a time. setStatusLayoutManager must run first: it inflates the
 * content and error layouts and adds the manager's stubs. Each show method then inflates its stub
 * or builds a fallback on first use, and passes the chosen view to show, which hides every other
 * non-stub child of pages. When the manager lacks an empty stub or an error view, a single status
 * page is built and switched between its empty and error parts.
 */
package com.renteto.parents.x.wrapper.ui.base.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renteto.parents.x.R;

/**
 * Holds the content and the status views of one StatusLayoutManager and shows one of them at a
 * time. Stubs are inflated when first shown. Without an empty or error layout of its own, the
 * shared empty page (icon, message, refresh) stands for both; its refresh calls the retry
 * listener. A title bar (R.id.toolbar) heading the content stays above the status views.
 */
public class RootFrameLayout extends FrameLayout {

    /**
     * Applied to the status page each time it shows its empty part; 0 here and null in
     * emptyMessage leave the layout's own icon and text in place.
     */
    int emptyImageResId;
    String emptyMessage;

    private StatusLayoutManager manager;
    private View contentView;
    private View loadingView;
    private View emptyView;
    private View netErrorView;
    private View errorView;
    /**
     * Built by showStatusPage on first need and reused afterwards; null until then.
     */
    private View statusPage;
    /** Where the content and the status views take turns: this layout, or the part below the title bar. */
    private FrameLayout pages = this;

    public RootFrameLayout(Context context) {
        super(context);
    }

    /**
     * Must run before any show method, since they all read the manager's fields; keepTitleBar runs
     * before the content is added because it may replace pages, and every later view then goes
     * into that inner frame.
     */
    public void setStatusLayoutManager(StatusLayoutManager manager) {
        this.manager = manager;
        if (manager.contentLayoutId != 0) {
            // The parent is passed only so the root gets this layout's layout params; attaching is
            // left to pages.addView.
            contentView = LayoutInflater.from(getContext()).inflate(manager.contentLayoutId, this, false);
            keepTitleBar();
            pages.addView(contentView);
        }
        if (manager.loadingStub != null) pages.addView(manager.loadingStub);
        if (manager.emptyStub != null) pages.addView(manager.emptyStub);
        if (manager.netErrorStub != null) pages.addView(manager.netErrorStub);
        if (manager.errorLayoutId != 0) {
            errorView = LayoutInflater.from(getContext()).inflate(manager.errorLayoutId, this, false);
            // Hidden at once because it is added as a real view, unlike the stubs, which draw
            // nothing until inflated.
            errorView.setVisibility(GONE);
            pages.addView(errorView);
            bindRetry(errorView);
        }
    }

    /** A vertical content layout headed by the title bar: the bar moves above the part where the views take turns. */
    private void keepTitleBar() {
        View bar = contentView.findViewById(R.id.toolbar);
        // Only a vertical LinearLayout whose first child is the title bar qualifies; otherwise
        // pages stays this layout, and status views hide the bar along with the content.
        if (!(contentView instanceof LinearLayout) || ((LinearLayout) contentView).getOrientation() != LinearLayout.VERTICAL
                || bar == null || ((LinearLayout) contentView).indexOfChild(bar) != 0) {
            return;
        }
        ((LinearLayout) contentView).removeView(bar);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar);
        pages = new FrameLayout(getContext());
        // Zero height with weight 1 gives the frame all the height left below the bar.
        column.addView(pages, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        // Made once: the loading stub is inflated, or, without one, a centered wrap-content
        // ProgressBar is added to pages.
        if (loadingView == null) {
            if (manager.loadingStub != null) {
                loadingView = manager.loadingStub.inflate();
            } else {
                ProgressBar progressBar = new ProgressBar(getContext());
                pages.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingView = progressBar;
            }
        }
        show(loadingView);
    }

    /**
     * With an empty stub, it is inflated on the first call and reused; without one, the status
     * page is shown in its empty part.
     */
    public void showEmptyData() {
        if (manager.emptyStub != null) {
            if (emptyView == null) emptyView = manager.emptyStub.inflate();
            show(emptyView);
        } else {
            showStatusPage(true);
        }
    }

    /**
     * The retry view is bound only at first inflation; without a network stub, this falls to
     * showError and from there possibly to the status page's error part.
     */
    public void showNetWorkError() {
        if (manager.netErrorStub != null) {
            if (netErrorView == null) {
                netErrorView = manager.netErrorStub.inflate();
                bindRetry(netErrorView);
            }
            show(netErrorView);
        } else {
            showError();
        }
    }

    public void showError() {
        if (errorView != null) {
            show(errorView);
        } else {
            showStatusPage(false);
        }
    }

    /**
     * Stores the text for later empty pages and, if the status page already exists, updates its
     * message now.
     */
    public void setEmptyText(String text) {
        emptyMessage = text;
        if (statusPage != null) {
            ((TextView) statusPage.findViewById(R.id.message)).setText(text);
        }
    }

    private void showStatusPage(boolean empty) {
        if (statusPage == null) {
            // R.id.refresh is optional in the layout; when present, its click goes to the same
            // retry listener as the error views.
            statusPage = LayoutInflater.from(getContext()).inflate(R.layout.widget_empty_page, pages, false);
            pages.addView(statusPage);
            View refresh = statusPage.findViewById(R.id.refresh);
            if (refresh != null) {
                refresh.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                        retry();
                    }
                });
            }
        }
        statusPage.findViewById(R.id.empty).setVisibility(empty ? VISIBLE : GONE);
        statusPage.findViewById(R.id.error).setVisibility(empty ? GONE : VISIBLE);
        // Icon and message are set only for the empty part; the error part keeps the text from its
        // layout.
        if (empty) {
            if (emptyImageResId != 0) {
                ((ImageView) statusPage.findViewById(R.id.icon)).setImageResource(emptyImageResId);
            }
            if (emptyMessage != null) {
                ((TextView) statusPage.findViewById(R.id.message)).setText(emptyMessage);
            }
        }
        show(statusPage);
    }

    private void bindRetry(View statusView) {
        // A retryViewId of 0, or an id not found in this view, leaves the view without a retry
        // click.
        View retryView = manager.retryViewId != 0 ? statusView.findViewById(manager.retryViewId) : null;
        if (retryView != null) {
            retryView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    retry();
                }
            });
        }
    }

    private void retry() {
        if (manager.retryListener != null) {
            manager.retryListener.onRetry();
        }
    }

    /**
     * ViewStub children are skipped because they draw nothing; inflating a stub puts the inflated
     * view into the parent as a normal child, which is then handled here. A null target, as
     * showContent gives without a content layout, hides every child.
     */
    private void show(View target) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            if (child instanceof ViewStub) continue;
            child.setVisibility(child == target ? VISIBLE : GONE);
        }
    }
}
