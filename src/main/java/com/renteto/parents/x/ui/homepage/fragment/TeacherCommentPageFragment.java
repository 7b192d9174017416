/*
 * Shows a teacher's rating summary and a paged comment list that can be filtered by comment level.
 * After lazy view creation it reads the teacher id from the arguments and wires three kinds of
 * input: the four filter taps, the empty page's refresh, and loading more comments when scrolled
 * to the bottom. It then asks the presenter for the first page. The presenter answers through
 * `fillComments`, `fillCommentCounter`, `fillScoreCounter` and the display methods. `lastType`
 * holds the current filter and is passed to every load, so refreshes and next pages stay on the
 * chosen level. Switching filters clears the adapter before the new first page, so its comments do
 * not append to the old list.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.TeacherCommentPresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherCommentPageView;
import com.renteto.parents.x.ui.timetable.adapter.CommentAdapter;
import com.renteto.parents.x.ui.timetable.comment.CommentLevel;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

public class TeacherCommentPageFragment extends BaseMvpLazyFragment<TeacherCommentPageView, TeacherCommentPresenter> implements TeacherCommentPageView {
    private static final String TAG = "TeacherCommentPageFragment";
    @Bind(R.id.gradeCounter)
    TextView gradeCounter;
    @Bind(R.id.starLevel)
    StarLevelBar starLevel;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.courseStarLevel)
    StarLevelBar courseStarLevel;
    @Bind(R.id.serviceStarLevel)
    StarLevelBar serviceStarLevel;
    @Bind(R.id.teachingLevelBar)
    StarLevelBar teachingLevelBar;
    @Bind(R.id.swipe_target)
    FixedListView comments;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.allAppraise)
    TextView allAppraise;
    @Bind(R.id.kindAppraiseCounter)
    TextView kindAppraiseCounter;
    @Bind(R.id.averageAppraiseCounter)
    TextView averageAppraiseCounter;
    @Bind(R.id.violentAppraiseCounter)
    TextView violentAppraiseCounter;
    @Bind(R.id.scroller)
    NestedScrollView scroller;

    /**
     * Created by the first `fillComments` call; every later batch is appended to it.
     */
    private CommentAdapter commentsAdapter;
    private String teacherId;
    /**
     * Current comment-level filter; null means all comments.
     */
    private String lastType = null;
    @Bind(R.id.header)
    View header;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_comment;
    }

    @Override
    protected TeacherCommentPresenter createPresenter() {
        return new TeacherCommentPresenter();
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        // Without arguments `teacherId` stays null and is passed to the presenter as null.
        if (getArguments() != null) {
            teacherId = getArguments().getString("TEACHER_ID", null);
        }
        // Each filter view's clicks pass through `RxTransformers.throttleClicks` before the
        // handler runs, and the subscription is registered through `addViewSubscription`.
        addViewSubscription(RxView.clicks(viewBy(R.id.allAppraise))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Tapping "all" while already unfiltered does nothing, which avoids
                        // reloading the same list.
                        if (lastType != null) {
                            // The clear must come before the load so that `fillComments` appends
                            // the new first page to an empty adapter.
                            clearLastComments();
                            lastType = null;
                            _presenter.loadFirstPage(teacherId, null);
                        }
                    }
                }));
        addViewSubscription(RxView.clicks(viewBy(R.id.kindAppraiseCounter))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Reloads only when the current filter differs from this level's value,
                        // then stores it so later pages and refreshes use it.
                        if (lastType != CommentLevel.kink.getValue()) {
                            clearLastComments();
                            lastType = CommentLevel.kink.getValue();
                            _presenter.loadFirstPage(teacherId, lastType);
                        }
                    }
                }));
        addViewSubscription(RxView.clicks(viewBy(R.id.averageAppraiseCounter))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same pattern as the kind filter: clear, remember the level, load its
                        // first page.
                        if (lastType != CommentLevel.average.getValue()) {
                            clearLastComments();
                            lastType = CommentLevel.average.getValue();
                            _presenter.loadFirstPage(teacherId, CommentLevel.average.getValue());
                        }
                    }
                }));
        addViewSubscription(RxView.clicks(viewBy(R.id.violentAppraiseCounter))
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same pattern for the violent level; a repeat tap on the active filter is
                        // ignored.
                        if (lastType != CommentLevel.violent.getValue()) {
                            clearLastComments();
                            lastType = CommentLevel.violent.getValue();
                            _presenter.loadFirstPage(teacherId, CommentLevel.violent.getValue());
                        }
                    }
                }));

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retries the first page with the current filter; the adapter is not cleared here.
                _presenter.loadFirstPage(teacherId, lastType);
            }
        });
        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //下滑
                if (oldScrollY - scrollY < 0) {
                    // The bottom is reached when visible height plus scroll offset equals the
                    // content height, for example 800 + 1200 = 2000. This needs an exact match, so
                    // an offset that stops short of the bottom loads nothing.
                    if (scroller.getHeight() + scrollY == scroller.getChildAt(0).getHeight()) {
                        _presenter.loadNextPage(teacherId, lastType);
                    }
                }

            }
        });
        // Initial load with `lastType` still null, which is the unfiltered list.
        _presenter.loadFirstPage(teacherId, lastType);
    }


    private void clearLastComments() {
        // Before the first result there is no adapter, so there is nothing to clear.
        if (commentsAdapter != null) {
            commentsAdapter.clear();
        }
    }

    @Override
    public void fillComments(List<GoodsCommentsResponse.Result.GoodsComment> commentList) {
        // Any result hides the empty/error page and shows the list and the rating header.
        emptyPage.setVisibility(View.GONE);
        comments.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        // The first batch creates and installs the adapter. Later batches append, both for next
        // pages and for a new filter's first page after `clearLastComments`.
        if (commentsAdapter == null) {
            commentsAdapter = new CommentAdapter(commentList);
            comments.setAdapter(commentsAdapter);
        } else {
            commentsAdapter.addComments(commentList);
        }
    }


    @Override
    public void fillCommentCounter(String goodComment, String normalComment, String badComment) {
        // Each counter label is a formatted string resource with the count filled in.
        kindAppraiseCounter.setText(getString(R.string.text_comment_level_kind, goodComment));
        averageAppraiseCounter.setText(getString(R.string.text_comment_level_average, normalComment));
        violentAppraiseCounter.setText(getString(R.string.text_comment_level_violent, badComment));
    }

    @Override
    public void fillScoreCounter(String commenterCount, String overallScore, String courseScore, String serviceScore, String teachingScore) {
        gradeCounter.setText(getString(R.string.text_teacher_comment_score, overallScore));
        // Each score string must parse as a double; `Double.valueOf` throws for text that does not
        // parse, so the presenter must send numeric values.
        starLevel.setScore(Double.valueOf(overallScore));
        commentCounter.setText(getString(R.string.text_teacher_comment_person_counter, commenterCount));
        courseStarLevel.setScore(Double.valueOf(courseScore));
        serviceStarLevel.setScore(Double.valueOf(serviceScore));
        teachingLevelBar.setScore(Double.valueOf(teachingScore));
    }

    @Override
    public void displayEmptyPage() {
        // Shows the empty state in place of the list; the header's visibility is left as it was.
        emptyPage.setVisibility(View.VISIBLE);
        comments.setVisibility(View.GONE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        // Same swap as the empty page, but opens the error state; its refresh listener reloads the
        // first page.
        emptyPage.setVisibility(View.VISIBLE);
        comments.setVisibility(View.GONE);
        emptyPage.openErrorPage();
    }

    @Override
    public void refreshCompleted() {

    }


    @Override
    public void displayNoMoreTip() {
        // The snackbar is anchored to the comment list view.
        Snackbar.make(comments, R.string.text_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }
}
