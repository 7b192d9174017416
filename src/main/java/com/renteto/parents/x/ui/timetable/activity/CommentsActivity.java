/*
 * Shows comments for a campus or goods item in a pager of tabs under a fixed indicator. The start
 * helpers pass title, campus id and goods id as nullable extras. onViewCreated sets the toolbar
 * title, styles the indicator and hands both ids to a CommentPagerAdapter. Loaded counts arrive
 * through onCommentsLoaded, the CommentFragment listener, which writes them into the last three
 * tab labels.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.CommentPagerAdapter;
import com.renteto.parents.x.ui.timetable.fragment.CommentFragment;
import com.renteto.parents.x.ui.timetable.presenter.CommentsPresenter;
import com.renteto.parents.x.ui.timetable.view.CommentsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class CommentsActivity extends BaseMvpActivity<CommentsView,CommentsPresenter> implements
        CommentFragment.OnCommentsLoadedListener,CommentsView {

    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.commentsPager)
    ViewPager commentsPager;

    private IndicatorViewPager indicatorViewPager;
    private CommentPagerAdapter commentPageAdapter;

    public static void startFrom(Fragment fragment,@Nullable  String title,@Nullable String campusId,@Nullable String goodsId) {
        Intent intent = new Intent(fragment.getActivity(), CommentsActivity.class);
        intent.putExtra("CAMPUS_ID",campusId);
        intent.putExtra("GOODS_ID",goodsId);
        intent.putExtra("TITLE", title);
        fragment.startActivity(intent);
    }

    public static void startFrom(Activity activity, @Nullable String title,@Nullable String campusId,@Nullable String goodsId) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    protected void onViewCreated() {
        String title = getIntent().getStringExtra("TITLE");
        ((ToolbarWrapper)toolbar).setCenterTitle(TextUtils.isEmpty(title) ? "评论":title);

        indicator.setScrollBar(new ColorBar(visitActivity(), Color.parseColor("#ca2729"), 5));
        float unSelectedSize = 14;
        // Selected tab text is 10% larger than unselected text, so 15.4 against 14.
        float selectedSize = unSelectedSize * 1.1f;
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.WHITE,Color.WHITE).setSize(selectedSize, unSelectedSize));
        // Keeps up to four pages on either side of the current one created, so their fragments are
        // not destroyed when the user switches between nearby tabs.
        commentsPager.setOffscreenPageLimit(4);

        indicatorViewPager = new IndicatorViewPager(indicator, commentsPager);
        commentPageAdapter = new CommentPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("CAMPUS_ID"),getIntent().getStringExtra("GOODS_ID"));
        indicatorViewPager.setAdapter(commentPageAdapter);

    }

    @Override
    public void onCommentsLoaded(String numAll, String numGood, String numMid, String numBad) {
        // Rewrites labels only when the indicator has exactly four tabs. Tab 0 is left untouched
        // and tabs 1 to 3 get numGood, numMid and numBad, while numAll is not shown; for example,
        // numGood "12" makes tab 1 end with (12).
        if (indicator.getChildCount() == 4) {
            // Any failure, such as a tab view that is not a TextView, is swallowed and leaves the
            // remaining labels unchanged.
            try {
                ((TextView) indicator.getItemView(1)).setText("好评(" + numGood + ")");
                ((TextView) indicator.getItemView(2)).setText("中评(" + numMid + ")");
                ((TextView) indicator.getItemView(3)).setText("差评(" + numBad + ")");
            } catch (Exception ignored) {
            }
        }
    }

}
