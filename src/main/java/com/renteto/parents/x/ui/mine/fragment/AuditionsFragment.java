/*
 * Shows the parent's audition bookings in a pull-to-refresh list and passes a status value from
 * the fragment arguments to every load. A pull-down, the empty page's refresh button or the
 * initial setRefreshing call leads to refreshAuditions. A pull-up or scrolling near the end leads
 * to loadMoreAuditions. The AuditionsView callbacks then fill or extend the list, show the empty
 * page, error page or no-more tip, and stop the spinners. A cancel request is checked against a
 * two-hour cutoff, confirmed in a dialog and passed to the presenter, and its outcome arrives
 * through refreshAuditionStatus.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.AuditionsAdapter;
import com.renteto.parents.x.ui.mine.presenter.AuditionsPresenter;
import com.renteto.parents.x.ui.mine.view.AuditionsView;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuditionsFragment extends BaseMvpLazyFragment<AuditionsView, AuditionsPresenter> implements AuditionsView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private AuditionsAdapter auditionsAdapter;
    /**
     * Read from the AUDITIONS_STATUS argument and null when absent. refreshAuditionStatus uses
     * null to decide whether a changed item is updated or removed.
     */
    private String status;
    private TipDialog simpleTipDialog;
    /**
     * The audition the cancel dialog acts on. The dialog is built only once, so its listener reads
     * this field rather than the first audition it was built for.
     */
    private ParentAuditionsResponse.Result.Audition tmpAudition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditions;
    }

    @Override
    protected AuditionsPresenter createPresenter() {
        return new AuditionsPresenter();
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments status stays null, and every load is made with null.
            status = getArguments().getString("AUDITIONS_STATUS", null);
        }

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshAuditions(status);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMoreAuditions(status);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshAuditions(status);
            }
        });
        //是否自动加载
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                // Turning on loading-more makes the layout call the load-more listener above, so
                // auto loading and a pull-up both reach loadMoreAuditions.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Posted so the first refresh starts after this setup finishes. Turning refreshing on is
        // what fires the initial load through the refresh listener.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void refreshCompleted() {
        // Clears both states because one completion callback serves refresh and load-more alike.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void displayEmptyPage() {
        // The adapter exists only after the first fillAuditions, so an empty first response has
        // nothing to clear.
        if (auditionsAdapter != null) {
            auditionsAdapter.clear();
        }
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
        // On an empty result the list layout stays visible, unlike the error page, which hides it.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_auditions, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void fillAuditions(List<ParentAuditionsResponse.Result.Audition> result, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // On the first call the result becomes the adapter's data whatever refresh says. Later
        // calls replace the data on refresh and append on load-more.
        if (auditionsAdapter == null) {
            auditionsAdapter = new AuditionsAdapter(result, new AuditionsAdapter.AuditionActionListener() {
                @Override
                public void onCancelClick(final ParentAuditionsResponse.Result.Audition audition) {
                    String errorMsg = cancelAuditionEnable(audition);
                    if (errorMsg != null) {
                        toastMsg(errorMsg);
                    } else {
                        displayCancelAuditionWindow(audition);
                    }
                }

                @Override
                public void onAddClick(final ParentAuditionsResponse.Result.Audition audition) {
                    // Started for a result with this audition's goods_id and goods_name;
                    // onActivityResult reloads the list when it returns.
                    AddAuditionActivity.startForResultFrom(AuditionsFragment.this, audition.goods_id, audition.goods_name);
                }
            });
            swipeTarget.setAdapter(auditionsAdapter);
        } else {
            // Reattaches the kept adapter when the list currently holds a different one, before
            // new data goes in.
            if (swipeTarget.getAdapter() != auditionsAdapter)
                swipeTarget.setAdapter(auditionsAdapter);
            if (refresh)
                auditionsAdapter.replaceAuditions(result);
            else
                auditionsAdapter.appendAuditions(result);
        }
    }

    // Cancelling is only allowed until two hours before the audition starts
    private String cancelAuditionEnable(ParentAuditionsResponse.Result.Audition audition) {
        String errorMsg = null;
        // Date and time are joined with a space and parsed with the yyyy_MM_dd__HH___mm pattern,
        // so both fields must match that form.
        Date auditionDate = DateUtils2.parse(audition.audition_date + " " + audition.audition_time,
                DateUtils2.DateFormat2.yyyy_MM_dd__HH___mm);
        Calendar auditionCalendar = Calendar.getInstance();
        auditionCalendar.setTime(auditionDate);
        auditionCalendar.add(Calendar.HOUR_OF_DAY, -2);
        Date currentDate = new Date();
        // Example: for an audition at 14:00 the cutoff is 12:00. At 11:30 null is returned and
        // cancelling is allowed; at exactly 12:00 or later it is refused.
        if (currentDate.getTime() < auditionCalendar.getTime().getTime()) {
            errorMsg = null;
        } else {
            // Adds the two hours back to compare against the start itself. At 13:00 this gives the
            // about-to-start message, at 15:00 the expired one. At exactly 14:00 the
            // about-to-start message still wins, because the test is strictly less-than.
            auditionCalendar.add(Calendar.HOUR_OF_DAY, 2);
            if (auditionCalendar.getTime().getTime() < currentDate.getTime())
                errorMsg = "预约已过期";
            else
                errorMsg = "马上就要开课啦，无法取消";
        }
        return errorMsg;
    }

    public void displayCancelAuditionWindow(ParentAuditionsResponse.Result.Audition audition) {
        this.tmpAudition = audition;
        if (simpleTipDialog == null) {
            simpleTipDialog = new TipDialog.Builder()
                    .setActivity(visitActivity())
                    .setMessage(getString(R.string.tip_cancel_audition))
                    .setNegativeButton(getString(R.string.text_button_cancel))
                    .setPositiveButton(getString(R.string.text_button_sure))
                    .setConfirmListener(
                            new TipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    // The dialog is dismissed first, then the presenter cancels
                                    // whichever audition tmpAudition holds when the button is
                                    // pressed.
                                    dialog.dismiss();
                                    _presenter.cancelAudition(tmpAudition);
                                }
                            })
                    .build();
        }
        simpleTipDialog.show();
    }

    @Override
    public void refreshAuditionStatus(ParentAuditionsResponse.Result.Audition audition) {
        if (auditionsAdapter != null) {
            // With no status filter the changed item is updated in place. In a status-filtered
            // list it is removed instead, and the empty page appears once the list has no items
            // left.
            if (status == null) {
                auditionsAdapter.updateAudition(audition);
            } else {
                auditionsAdapter.removeAudition(audition);
                if (auditionsAdapter.getCount() == 0) {
                    displayEmptyPage();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An audition was added from AddAuditionActivity
        if (requestCode == 25 && resultCode == 32) {
            // Turning refreshing on reloads the list through the refresh listener set in
            // onViewCreatedLazily.
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
