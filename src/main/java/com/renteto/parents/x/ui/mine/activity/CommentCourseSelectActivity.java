/*
 * Lists the lessons of one order so the parent can pick one to comment on. The order id comes in
 * through the "orderID" extra and is read in onViewCreated. Each resume and each retry asks the
 * presenter for the goods detail of that order. The presenter answers through
 * fillCommentGoodsDetail, which fills a header with the course, campus and teacher and gives the
 * lessons to the adapter, or through displayErrorPage. A tapped lesson opens
 * CommentOnLessonsActivity with the ids taken from the latest result.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.CommentOnLessonsPresenter;
import com.renteto.parents.x.ui.mine.adapter.CommentCourseSelectAdapter;
import com.renteto.parents.x.ui.mine.view.CommentOnLessonsView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class CommentCourseSelectActivity extends BaseMvpStatusActivity<CommentOnLessonsView, CommentOnLessonsPresenter> implements CommentOnLessonsView{
    @Bind(R.id.lvCourse)ListView lvCourse;
    /**
     * These header views are found once, when the header is built on the first result, and are
     * reused on later loads.
     */
    ImageView ivCommentPhoto;
    TextView tvCommentName,tvCommentCampus,tvCommentTeacher;
    /**
     * This stays null until the first result arrives, and that null check decides whether the
     * header and adapter still need building.
     */
    CommentCourseSelectAdapter adapter;
    private String orderId;
    /**
     * This holds the latest lesson list, which the click listener reads to map a row to a lesson.
     */
    private List<CommentGoodsDetailResponse.Result.LessonsBean> lessons;

    public static void startFrom(Activity context,String orderId) {
        Intent intent=new Intent(context,CommentCourseSelectActivity.class);
        // The order id goes under the same "orderID" key that onViewCreated reads back.
        intent.putExtra("orderID",orderId);
        ActivityNavigator.INSTANCE.start(context,intent);
    }

    /** From a list that hears of a saved comment: request 35 is answered with result 37. */
    public static void startFrom(Fragment fragment,String orderId) {
        Intent intent=new Intent(fragment.getActivity(),CommentCourseSelectActivity.class);
        intent.putExtra("orderID",orderId);
        fragment.startActivityForResult(intent, 35);
    }

    @Override
    protected void onViewCreated() {
        // If the extra is missing this is null, and loadGoodsDetail is then called with null.
        orderId=getIntent().getStringExtra("orderID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, so the list is fetched again after returning from the
        // comment screen.
        _presenter.loadGoodsDetail(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A lesson's comment saved: passed on to the screen that opened this one
        if (requestCode == 35 && resultCode == 37) setResult(37);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_select;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("我要评价");
    }

    @Override
    protected void onRetryClick() {
        // This repeats the onResume request after a failed load has shown the error page.
        _presenter.loadGoodsDetail(orderId);
    }

    @Override
    protected CommentOnLessonsPresenter createPresenter() {
        return new CommentOnLessonsPresenter();
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    public void fillCommentGoodsDetail(final CommentGoodsDetailResponse.Result result) {
        // A result switches the status layout back from the error or loading state to the list.
        statusLayoutManager.showContent();
        lessons = result.lessons;
        // The header is built and added only once; doing it on every load would stack duplicate
        // headers above the list.
        if (adapter==null) {
            View head = View.inflate(visitActivity(), R.layout.comment_select_head, null);
            ivCommentPhoto = (ImageView) head.findViewById(R.id.ivCommentPhoto);
            tvCommentName = (TextView) head.findViewById(R.id.tvCommentName);
            tvCommentCampus = (TextView) head.findViewById(R.id.tvCommentCampus);
            tvCommentTeacher = (TextView) head.findViewById(R.id.tvCommentTeacher);
            adapter = new CommentCourseSelectAdapter(visitActivity());
            // The header goes in before setAdapter, and from then on it takes list position 0.
            lvCourse.addHeaderView(head);
            lvCourse.setAdapter(adapter);
        }
        // Glide shows the default teacher image both while the photo loads and if loading fails.
        ImageLoader.load(ParentApplication.getInstance(), result.teacher_photo, ivCommentPhoto, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
        tvCommentName.setText(result.goods_name);
        tvCommentCampus.setText("所属校区：" + result.campus_name);
        tvCommentTeacher.setText("主讲老师：" + result.teacher_name);
        // The reused adapter only receives the new lesson list on later loads.
        adapter.setLessons(lessons);
        // Each load sets a new listener, which replaces the old one and captures this result's
        // order, goods, teacher, campus and student ids.
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position==0)return;
                // For example, tapping the second lesson row gives position 2, which reads
                // lessons.get(1).
                CommentGoodsDetailResponse.Result.LessonsBean lessonsBean = lessons.get(position - 1);
                CommentOnLessonsActivity.comment(CommentCourseSelectActivity.this,result.order_id,result.goods_id,result.teacher_id,result.campus_id,result.student_id,lessonsBean.lesson_id);
            }
        });
    }

    /**
     * This is required by CommentOnLessonsView, and this screen does nothing with it.
     */
    @Override
    public void enableCommentButton() {

    }

    /**
     * This is also required by CommentOnLessonsView, with no action here; the result is set in
     * onActivityResult instead.
     */
    @Override
    public void setCommentSuccessResult() {

    }
}
