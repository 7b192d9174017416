/*
 * Shows one teacher's profile: a collapsing app bar with photo, name, teaching years and counters,
 * above a tabbed ViewPager whose pages are built by TeacherDetailPagerAdapter. The teacher and
 * campus ids arrive as intent extras from startFrom and are handed to that adapter in
 * onViewCreated. TeacherDetailPresenter fills the header through onDetailLoaded. Click
 * subscriptions cover back navigation, dialing the service phone and CallTeacherAction, and the
 * app bar offset switches the toolbar icons and title visibility between the expanded and
 * collapsed states.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.api.rx.action.CallTeacherAction;
import com.renteto.parents.x.ui.homepage.adapter.TeacherDetailPagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherDetailPresenter;
import com.renteto.parents.x.ui.homepage.entity.FastEntry;
import com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment;
import com.renteto.parents.x.ui.homepage.view.TeacherDetailView;
import com.renteto.parents.x.ui.homepage.widget.FastEntryPopupWindow;
import com.renteto.parents.x.widget.appbar.AppBarOffsetListener;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

public class TeacherDetailActivity extends BaseMvpActivity<TeacherDetailView, TeacherDetailPresenter> implements TeacherIntroduceFragment.TeacherDetailCallback, TeacherDetailView {
    /**
     * Both variants put the TEACHER_ID and CAMPUS_ID extras that onViewCreated reads; this one
     * starts from an activity, and the next uses the fragment's activity as context and starts
     * through the fragment.
     */
    public static void startFrom(Activity activity, String teacherId, String campusId) {
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("CAMPUS_ID", campusId);
        activity.startActivity(intent);
    }

    public static void startFrom(Fragment fragment, String teacherId, String campusId) {
        Intent intent = new Intent(fragment.getActivity(), TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("CAMPUS_ID", campusId);
        fragment.startActivity(intent);
    }

    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.kindEvaluationCounter)
    TextView kindEvaluationCounter;
    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.menuArea)
    View menuArea;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.teachYear)
    TextView teachYear;
    @Bind(R.id.sex)
    ImageView sex;

    private TeacherDetailPagerAdapter detailAdapter;
    private FastEntryPopupWindow fastEntryPopupWindow;
    /**
     * Read from the TEACHER_ID and CAMPUS_ID extras; each is null when the starting intent lacks
     * it.
     */
    private String teacherId;
    private String campusId;
    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected TeacherDetailPresenter createPresenter() {
        return new TeacherDetailPresenter();
    }

    @Override
    protected void onViewCreated() {
        // The sex icon starts hidden and is shown only once onDetailLoaded gets a sex value of "1"
        // or "2".
        sex.setVisibility(View.GONE);
        teacherId = getIntent().getStringExtra("TEACHER_ID");
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        contents.setOffscreenPageLimit(3);
        detailAdapter = new TeacherDetailPagerAdapter(
                getSupportFragmentManager(),
                getResources(),
                teacherId,
                campusId,
                true);
        contents.setAdapter(detailAdapter);
        // Called after setAdapter so the tabs are created from the adapter's pages.
        tabs.setupWithViewPager(contents);
        // The back control is found by the id R.id.navigation instead of through a bound field;
        // its throttled clicks call onBack.
        addViewSubscription(RxView.clicks(findViewById(R.id.navigation))
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onBack();
                    }
                }));
        // The menu area dials the service number from AppConfig; ACTION_DIAL only opens the
        // dialer, so no call permission is needed.
        addViewSubscription((RxView.clicks(menuArea)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getServicePhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })));
        // Unlike the other two clicks this one is not throttled, so every tap reaches
        // CallTeacherAction.
        addViewSubscription((RxView.clicks(toApplyIntroduce)
                        .subscribe(new CallTeacherAction(this))
        ));
        // When expanded, the title is hidden and the icons are org_back and consult_white; when
        // collapsed, the title, which holds the teacher's name, is shown and the icons are back
        // and consult_black.
        appbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onExpanded(AppBarLayout appBarLayout, int offset) {
                title.setVisibility(View.GONE);
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.consult_white);
            }

            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int offset) {
                title.setVisibility(View.VISIBLE);
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.consult_black);
            }
        });
        reflectFieldToReLayout();
    }

    /**
     * Defers ViewUtils.relayoutTabs through tabs.post so it runs after onViewCreated returns, when
     * setupWithViewPager has already added the tabs.
     */
    private void reflectFieldToReLayout() {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.relayoutTabs(tabs);
            }
        });
    }

    @Override
    public void onDetailLoaded(TeacherDetailResponse.Result detail) {
        if (detail != null) {
            ImageLoader.display(ParentApplication.getInstance(), detail.photo, head, new RequestOptions().error(R.mipmap.ic_default_teacher));
            name.setText(detail.realname);
            teachYear.setText(getString(R.string.text_teacher_detail_teaching_years, detail.seniority));
            courseCounter.setText(getString(R.string.text_teacher_detail_course_counter, detail.goods_total));
            studentCounter.setText(getString(R.string.text_teacher_detail_teacher_counter, detail.student_total));
            kindEvaluationCounter.setText(getString(R.string.text_teacher_detail_good_comment_rate_counter, detail.good_comment_rate));
            title.setText(detail.realname);
            // Sex "1" shows the male icon unselected, "2" shows the female icon selected, and any
            // other value, null included, hides the icon.
            if ("1".equals(detail.sex)) {
                sex.setVisibility(View.VISIBLE);
                sex.setSelected(false);
                sex.setImageResource(R.mipmap.ic_sex_male);
            } else if ("2".equals(detail.sex)) {
                sex.setVisibility(View.VISIBLE);
                sex.setSelected(true);
                sex.setImageResource(R.mipmap.ic_sex_female);
            } else {
                sex.setVisibility(View.GONE);
            }
        }
    }


    private void displayFastEntryWindow() {
        FastEntry entry = new FastEntry();
        if (fastEntryPopupWindow == null) {
            fastEntryPopupWindow = new FastEntryPopupWindow(this, menu, entry);
        }
        fastEntryPopupWindow.showAtLocation(menu, Gravity.RIGHT, 16, -appbarLayout.getHeight());
    }
}
