/*
 * Shows one homework item, passed in through the intent, together with its answers and grading.
 * The work type string in the intent decides the title and which sections are visible. It also
 * decides how the loaded details are rendered. onViewCreated reads the extras, builds the lists
 * and asks the presenter for details. The presenter then calls back refreshWorkDetails, or
 * displayErrorPage on failure. refreshWorkDetails fills the three audio players and the text
 * fields, and it builds the photo lists with video URLs placed ahead of image URLs. Tapping a tile
 * opens WorkPhotoViewActivity on the current list. onPause stops all audio and onDestroy releases
 * the players.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.HomeWorkDetailPresenter;
import com.renteto.parents.x.homework.cache.MediaType;
import com.renteto.parents.x.homework.ui.adapter.HomeWorkDetailAdapter;
import com.renteto.parents.x.homework.view.HomeWorkDetailView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.utils.oss.OssManager;
import com.renteto.parents.x.widget.ratingview.RatingView;
import com.renteto.parents.x.widget.record.RecordReaderVoiceView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情页
 */

public class HomeWorkCommitedDetailsActivity extends BaseMvpStatusActivity<HomeWorkDetailView,HomeWorkDetailPresenter> implements HomeWorkDetailView{

    /**
     * The view fields are package-private because the generated ViewBinder assigns them directly
     * by name.
     */
    @Bind(R.id.recycleViewWork)
    RecyclerView recycleViewWork;
    @Bind(R.id.recycleViewAnswer)
    RecyclerView recycleViewAnswer;

    @Bind(R.id.myAnswer)
    TextView myAnswer;
    @Bind(R.id.ratingView)
    RatingView ratingView;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.teacherComment)
    TextView teacherComment;
    @Bind(R.id.teacherPhoto)
    CircleImageView teacherPhoto;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.workDate)
    TextView workDate;
    @Bind(R.id.workText)
    TextView workText;
    @Bind(R.id.deadLine)
    TextView deadLine;
    @Bind(R.id.classTime)
    TextView classTime;
    @Bind(R.id.commentView)
    LinearLayout commentView;
    @Bind(R.id.commitView)
    LinearLayout commitView;
    @Bind(R.id.answerReaderView)
    RecordReaderVoiceView answerReaderView;
    @Bind(R.id.askReaderView)
    RecordReaderVoiceView askReaderView;
    @Bind(R.id.commentReaderView)
    RecordReaderVoiceView commentReaderView;


    /**
     * Holds "2", "3" or "4", read from the WORKTYPE extra; initView() switches on it.
     */
    private String workType;
    private HomeWorkDetailAdapter workDetailAdapter;
    private HomeWorkDetailAdapter answerAdapter;
    //作业上传的列表
    private List<String> workPhotos = new ArrayList<>();
    //答案的列表数据
    private List<String> answerPhotos = new ArrayList<>();
    //评论的列表数据
    private List<String>  commentUrl;
    /**
     * After refresh this points at the response's answer_imgs list itself, not a copy, so the
     * inserted video URLs end up in that list.
     */
    private List<String> answerUrl;
    private boolean showAll = false;
    /**
     * Supplies id and student_id for both the first load and a retry.
     */
    private ChildWorkResponse.ResultBean.HomeWork homeWork;
    /**
     * The extra keys must match those read in onViewCreated, and HomeWork travels as a Parcelable.
     */
    public static void startFrom(Activity from,String WorkType, ChildWorkResponse.ResultBean.HomeWork homeWork){
        Intent intent = new Intent(from,HomeWorkCommitedDetailsActivity.class);
        intent.putExtra("WORKTYPE",WorkType);
        intent.putExtra("HOMEWORK",homeWork);
        ActivityNavigator.ActivityRouter.start(from,intent);
    }

    @Override
    protected void onViewCreated() {
        // Must be read before initView(), because a switch on a null String throws
        // NullPointerException.
        workType = getIntent().getStringExtra("WORKTYPE");
        homeWork = getIntent().getParcelableExtra("HOMEWORK");
        initView();
        // Click listeners are attached after the request, but they read the list fields only when
        // tapped, so they see the lists refreshWorkDetails set.
        _presenter.loadWorkDetails(homeWork.id, homeWork.student_id);
        //作业的每个item的点击事件
        workDetailAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Position indexes into workPhotos, which after refresh holds the video URLs first
                // and then the image URLs.
                WorkPhotoViewActivity.startFrom(visitActivity(),workPhotos,position);

            }
        });
        //答案中的每个item的点击事件
        answerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // answerPhotos is answer_imgs; for types 2 and 3 the answer video URLs were
                // already inserted at its front.
                WorkPhotoViewActivity.startFrom(visitActivity(),answerPhotos,position);
            }
        });

    }


    public void initView() {
        // The work grid has three columns, and nested scrolling is disabled so it moves with the
        // enclosing page rather than scrolling by itself. Answers scroll horizontally in a single
        // row.
        recycleViewWork.setLayoutManager(new GridLayoutManager(visitActivity(),3));
        recycleViewWork.setNestedScrollingEnabled(false);
        recycleViewAnswer.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        workDetailAdapter = new HomeWorkDetailAdapter();
        answerAdapter = new HomeWorkDetailAdapter();
        recycleViewWork.setAdapter(workDetailAdapter);
        recycleViewAnswer.setAdapter(answerAdapter);
        // "2" shows only the submission section, "3" shows submission and comment sections plus a
        // rewrite button, and "4" hides both. Any other value sets no title and leaves the
        // layout's defaults.
        switch (workType){
            case "2":
                setTitleCenter("孩子作业详情");
                commitView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.GONE);
                break;
            case "3":
                setTitleCenter(homeWork.student_name);
                setTitleRightText(PriceFormatter.format(this,R.string.button_rewirte));
                toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editor with the same type and homework and closes this screen,
                        // so going back skips the stale details.
                        HomeWorkEditActivity.startFrom(visitActivity(),workType,homeWork);
                        finish();
                    }
                });
                commitView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.VISIBLE);
                break;
            case "4":
                setTitleCenter("老师作业详情");
                commitView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                break;

        }
        
    }

    @Override
    protected void initTitleBar() {

    }


    @Override
    public String provideWokeType() {
        return workType;
    }

    @Override
    public void refreshWorkDetails(ChildWorkDetailsResponse.ResultBean.WorkDetail workDetail, String WorkType) {
        int viewType = -1;
        // The content is revealed before the fields are filled; a failure goes through
        // displayErrorPage instead.
        statusLayoutManager.showContent();
        if (workDetail.answer_audio!=null) {
            answerReaderView.setLength(workDetail.answer_audio.duration);
            answerReaderView.setPath(workDetail.answer_audio.url, MediaType.TYPE_AUDIO, answerReaderView, this);
            answerReaderView.setVisibility(View.VISIBLE);
        }

        if (workDetail.audio!=null) {
            askReaderView.setLength(workDetail.audio.duration);
            askReaderView.setPath(workDetail.audio.url, MediaType.TYPE_AUDIO, askReaderView, this);
            askReaderView.setVisibility(View.VISIBLE);
        }
        if (workDetail.comment_audio!=null) {
            commentReaderView.setLength(workDetail.comment_audio.duration);
            commentReaderView.setPath(workDetail.comment_audio.url, MediaType.TYPE_AUDIO, commentReaderView, this);
            commentReaderView.setVisibility(View.VISIBLE);
        }
        // Visibility is set again for all three players from whether their audio is present, so a
        // player with no audio is hidden even if an earlier refresh had shown it.
        ViewUtils.setVisible(askReaderView,workDetail.audio!=null);
        ViewUtils.setVisible(answerReaderView,workDetail.answer_audio!=null);
        ViewUtils.setVisible(commentReaderView,workDetail.comment_audio!=null);
        // Maps the type to 0, 1 or 2; any other value leaves -1. Type "4" maps to 2, which no case
        // below handles, so answer and score fields stay untouched for it.
        switch (WorkType){
            case "2":
                viewType =0;
                break;
            case "3":
                viewType =1;
                break;
            case "4":
                viewType =2;
                break;

        }
        switch (viewType){
            case 0:
                myAnswer.setText(workDetail.answer_content);
                // answerUrl aliases answer_imgs, so the adds below mutate the response's list.
                answerUrl = workDetail.answer_imgs;
                if (ListUtils.size(workDetail.answer_video)>0){
                    answerAdapter.setMediaList(workDetail.answer_video);

                    for (int i=0;i<workDetail.answer_video.size();i++){
                        // Inserting at index i keeps the videos in order at the front. For
                        // example, images [a, b] with videos [v0, v1] become [url(v0), url(v1), a,
                        // b].
                        answerUrl.add(i, OssManager.getInstance().getUrl(workDetail.answer_video.get(i).url));
                        }
                }
                answerAdapter.setPhotoList(answerUrl);
                break;
            case 1:
                answerUrl = workDetail.answer_imgs;
                if (ListUtils.size(workDetail.answer_video)>0) {
                    answerAdapter.setMediaList(workDetail.answer_video);
                    for (int i=0;i<workDetail.answer_video.size();i++) {
                        answerUrl.add(i,OssManager.getInstance().getUrl(workDetail.answer_video.get(i).url));
                        // setDuration is called once per video with that video's duration;
                        // Long.parseLong throws NumberFormatException on a non-numeric duration
                        // string.
                        answerAdapter.setDuration(Long.parseLong(workDetail.answer_video.get(i).duration));
                    }
                }
                answerAdapter.setPhotoList(answerUrl);
                myAnswer.setText(workDetail.answer_content);
                // The displayed score is the parsed float score times 20, e.g. 4 gives "80.0分".
                // The rating view gets the unscaled value.
                score.setText(MoneyFormatter.parseAmount(workDetail.score)*20+"分");
                ratingView.setRating(MoneyFormatter.parseAmount(workDetail.score));
                teacherComment.setText(workDetail.comment);
                break;
        }
        // The default teacher icon is used both while loading and when the avatar fails to load.
        ImageLoader.load(ParentApplication.getInstance(),workDetail.avatar,teacherPhoto,new RequestOptions().placeholder(R.mipmap.ic_default_teacher).error(R.mipmap.ic_default_teacher));
        teacherName.setText(workDetail.teacher_name);
        workDate.setText(workDetail.created);
        deadLine.setText("截止时间："+workDetail.deadline);
        workText.setText(workDetail.content);
        classTime.setText("课程课次："+workDetail.lesson);
        // This assignment comes after the switch, so for types 2 and 3 it already includes the
        // answer video URLs.
        answerPhotos = workDetail.answer_imgs;
        // workPhotos aliases imgs, and for every type the work video URLs are prepended the same
        // way as the answers.
        workPhotos = workDetail.imgs;
        if (ListUtils.size(workDetail.video)>0) {
            workDetailAdapter.setMediaList(workDetail.video);
            for (int i=0;i<workDetail.video.size();i++) {
                workPhotos.add(i, OssManager.getInstance().getUrl(workDetail.video.get(i).url));
            }
        }

        workDetailAdapter.setPhotoList(workPhotos);
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_commited_details;
    }

    @Override
    protected void onRetryClick() {
        // A retry repeats the original request with the same homework and student ids.
        _presenter.loadWorkDetails(homeWork.id,homeWork.student_id);
    }

    @Override
    protected HomeWorkDetailPresenter createPresenter() {
        return new HomeWorkDetailPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, so audio does not continue
        // behind another activity.
        answerReaderView.stopPlay();
        askReaderView.stopPlay();
        commentReaderView.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens after unbind or before the views were
        // bound.
        if (answerReaderView!=null){
            answerReaderView.destory();
        }
        if (askReaderView!=null){
            askReaderView.destory();
        }
        if (commentReaderView!=null){
            commentReaderView.destory();
        }
    }
}
