/*
 * Shows one campus's details: distance, address and phone, a horizontal strip of images and
 * videos, and its comments. onViewCreated reads CAMPUS_ID from the arguments and wires throttled
 * clicks that open the comments, media and map screens. It then asks the presenter for the detail
 * and the comments, which come back through fillCampusInformation and fillCampusComments. The
 * campusDetail stored by fillCampusInformation is state that the click handlers read, so the media
 * and map clicks do nothing until the detail has arrived. The host context must implement
 * CampusHomePageCallback, because onAttach casts it.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.BranchCampusImageActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusLocationActivity;
import com.renteto.parents.x.ui.homepage.activity.MediasActivity;
import com.renteto.parents.x.ui.homepage.adapter.CampusMediasAdapter;
import com.renteto.parents.x.ui.homepage.adapter.GoodsCommentAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CampusHomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.CampusHomePageView;
import com.renteto.parents.x.ui.timetable.activity.CommentsActivity;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * desc   : 机构首页--机构详情
 */
public class CampusHomePageFragment extends BaseMvpFragment<CampusHomePageView, CampusHomePagePresenter>
        implements CampusHomePageView {



    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.mediaCounter)
    TextView mediaCounter;
    @Bind(R.id.medias)
    RecyclerView medias;
    @Bind(R.id.mediaVisitor)
    TextView mediaVisitor;
    @Bind(R.id.mediaContainer)
    LinearLayout mediaContainer;
    @Bind(R.id.mediaEmptyTip)
    TextView mediaEmptyTip;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.comments)
    FixedListView comments;
    @Bind(R.id.commentsVisitor)
    TextView commentsVisitor;
    @Bind(R.id.commentsContainer)
    LinearLayout commentsContainer;
    @Bind(R.id.distanceArea)
    View distanceArea;
    @Bind(R.id.locationVisitor)
    View locationVisitor;
    @Bind(R.id.tvCampusPhone)
    TextView tvCampusPhone;


    /**
     * Stays null when the fragment has no arguments or no CAMPUS_ID. In that case the null is
     * passed unchanged to the presenter and to the started screens.
     */
    private String campusId = null;
    private CampusMediasAdapter mediasAdapter;
    /**
     * Set from the loaded detail. The dial listener and callPhone read this field rather than the
     * campus object, so they always use the latest loaded number.
     */
    private String campusPhone;
    private CampusHomePageCallback callback;
    /**
     * Null until the first fillCampusInformation call. Later loads replace it.
     */
    private CampusDetailResponse.Result campusDetail;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement CampusHomePageCallback,
        // so any activity hosting this fragment must implement it.
        callback = (CampusHomePageCallback) context;
    }

    /**
     * Receives the detail every time fillCampusInformation runs, including each reload started by
     * setUserVisibleHint, so implementations should expect repeated calls.
     */
    public interface CampusHomePageCallback {
        void onDetailLoaded(CampusDetailResponse.Result campus);
    }


    @Override
    protected CampusHomePagePresenter createPresenter() {
        return new CampusHomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_homepage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Media items scroll sideways. The layout manager is set here, before any adapter is
        // attached in fillCampusInformation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.HORIZONTAL, false);
        medias.setLayoutManager(layoutManager);
        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }
        //跳转到评论列表页面
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(commentsVisitor).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // The comments screen opens even before the detail loads; in that case it gets a
                // null campus name.
                CommentsActivity.startFrom(
                        CampusHomePageFragment.this,
                        campusDetail == null ? null : campusDetail.name,
                        campusId, null);
            }
        }));
        //跳转到图片视频列表页
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(mediaVisitor).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (campusDetail != null) {
                    Intent intent = new Intent(visitActivity(), MediasActivity.class);
                    intent.putExtra("CAMPUS_ID", campusId);
                    intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", (ArrayList<? extends Parcelable>) campusDetail.goods_img_videos);
                    startActivity(intent);
                }
            }
        }));
        //跳转到地图详情页
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationVisitor).compose(RxTransformers.throttleClicks()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (campusDetail != null) {
                    CampusLocationActivity.startFrom(CampusHomePageFragment.this,
                            campusId,
                            campusDetail.campus_address,
                            campusDetail.lng,
                            campusDetail.lat);
                }
            }
        }));

        // The two requests are independent, and their results may arrive in either order, since
        // each fills its own part of the page.
        _presenter.loadCampusDetail(campusId);
        _presenter.loadComments(campusId);
    }

    @Override
    public void fillCampusInformation(final CampusDetailResponse.Result campus) {
        this.campusDetail = campus;
        // The distance area appears only once a detail has been received.
        distanceArea.setVisibility(View.VISIBLE);
        distanceCounter.setText(campus.distance);
        campusPhone = campus.telephone;
        tvCampusPhone.setText(campusPhone);
        // Opens the dialer with ACTION_DIAL, which needs no call permission, and only when candial
        // is exactly "1". For any other value, including null, the tap does nothing.
        tvCampusPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(campus.candial)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + campusPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });
        address.setText(campus.campus_address);
        // callback is set in onAttach, so this check only matters if the fragment was never
        // attached through that path.
        if (callback != null) {
            callback.onDetailLoaded(campus);
        }
        // An empty or null count is replaced by the integer 0, while a non-empty count is passed
        // as its string. For example, img_count "" and video_count "3" give the format arguments 0
        // and "3".
        mediaCounter.setText(getString(R.string.text_medias_counter,
                TextUtils.isEmpty(campus.img_count) ? 0 : campus.img_count,
                TextUtils.isEmpty(campus.video_count) ? 0 : campus.video_count));
        // With a null or empty media list, the container and empty tip keep the visibility set in
        // the layout, and no adapter is attached.
        if (campus.goods_img_videos != null && campus.goods_img_videos.size() != 0) {
            mediaContainer.setVisibility(View.VISIBLE);
            mediaEmptyTip.setVisibility(View.GONE);
            // A new adapter is built on every load, replacing the previous one along with its
            // click listener.
            mediasAdapter = new CampusMediasAdapter(campus.goods_img_videos);
            mediasAdapter.setOnMediaClickListener(new CampusMediasAdapter.MediaClickListener() {

                @Override
                public void onMediaClick(CampusDetailResponse.Result.Media item, int position) {
                    // Type 1 is handled as an image and every other type as a video. The position
                    // arithmetic turns an index in the mixed list into an index in the images-only
                    // list. Example: for [video, image, video, image] with a click at 3, the two
                    // videos before index 3 each lower the position by one, so it becomes 1. The
                    // image list becomes [image@1, image@3], and index 1 is the clicked image.
                    if (item.type == 1) {
                        Intent intent = new Intent(visitActivity(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> images = new ArrayList<>();
                        int clickedPosition = position;
                        for (int i = 0; i < campus.goods_img_videos.size(); i++) {
                            if (campus.goods_img_videos.get(i).type == 1) {
                                images.add(campus.goods_img_videos.get(i));
                            } else if (i < clickedPosition) {
                                //只扣除点击项之前的视频，得到在图片列表中的位置
                                position--;
                            }
                        }
                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", images);
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX", position);
                        startActivity(intent);
                    } else {
                        final Uri uri = Uri.parse(item.url);
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    }
                }
            });
            medias.setAdapter(mediasAdapter);
        }
    }

    @Override
    public void fillCampusComments(String total, List<GoodsCommentsResponse.Result.GoodsComment> comment) {
        // With no comments, the method returns at once and the comments container keeps its layout
        // visibility.
        if (comment == null || comment.size() == 0) {
            return;
        }
        commentsContainer.setVisibility(View.VISIBLE);
        // The same total string is formatted into both the link label and the counter.
        commentsVisitor.setText(getString(R.string.text_retrieve_comments_counter, total));
        commentCounter.setText(getString(R.string.text_comments_counter, total));
        comments.setAdapter(new GoodsCommentAdapter(comment));
    }


    /**
     * Each time the fragment becomes visible after its view exists, and a campusId is known, the
     * detail is requested again. fillCampusInformation then rebuilds the media adapter and calls
     * the callback again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            if (isVisibleToUser && campusId != null) {
                _presenter.loadCampusDetail(campusId);
            }
        }
    }


    /**
     * Request code that ties the CALL_PHONE request in requestPermission to its answer in
     * onRequestPermissionsResult.
     */
    private final static int REQUEST_CALL_PHONE = 100;

    /**
     * Only the first grant result is checked, because requestPermission asks for the single
     * CALL_PHONE permission. A denial or an empty result does nothing. Other request codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //有拨打电话权限
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * From Android M (API 23) on, CALL_PHONE is a runtime permission. If it is missing, this asks
     * for it, and the call happens later in onRequestPermissionsResult. Below M, the permission is
     * granted at install, so the call is placed directly.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean lacksCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED;
            if (lacksCallPhonePermission) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * 直接拨打电话
     */
    private void callPhone() {
        // ACTION_CALL places the call at once with campusPhone, without the dialer, which is why
        // this path needs the CALL_PHONE permission.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + campusPhone));
        startActivity(intent);
    }

}
