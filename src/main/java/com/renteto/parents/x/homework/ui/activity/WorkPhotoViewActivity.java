/*
 * Shows a list of URL strings as swipeable full-screen pages, starting at a given index and with
 * an "n/total" counter above them. An entry whose URL contains the video snapshot parameter counts
 * as a video: it shows a play button, zoom is turned off, and tapping the button plays the URL
 * with that parameter removed. A long press on an image asks whether to save it. Confirming
 * downloads the bitmap through Glide, writes it with ImageFileUtil and tells the gallery about the
 * new file. onViewCreated reads photoList and selectIndex from the intent before the adapter and
 * the counter use them.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.WorkPhotoPresenter;
import com.renteto.parents.x.homework.cache.ImageFileUtil;
import com.renteto.parents.x.homework.view.WorkPhotoView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 作业照片预览
 */
public class WorkPhotoViewActivity extends BaseMvpActivity<WorkPhotoView,WorkPhotoPresenter> implements BaseView{
    @Bind(R.id.pointTips)
    TextView pointTips;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.photoLayout)
    RelativeLayout photoLayout;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    private List<String> photoList;
    private int selectIndex;

    /**
     * The cast throws a ClassCastException unless the list implementation is Serializable, such as
     * an ArrayList. The activity reads the list back from the PHOTOES extra.
     */
    public static void startFrom(Activity activity, List<String> photoes, int currentPage){
        Intent intent = new Intent(activity, WorkPhotoViewActivity.class);
        intent.putExtra("PHOTOES", (Serializable) photoes);
        intent.putExtra("CURRENTPAGE", currentPage);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_photoview;
    }

    @Override
    protected WorkPhotoPresenter createPresenter() {
        return new WorkPhotoPresenter();
    }

    @Override
    protected void onViewCreated() {
        photoList = (List<String>) getIntent().getSerializableExtra("PHOTOES");
        selectIndex = getIntent().getIntExtra("CURRENTPAGE", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Converts a 15dp gap between pages to pixels. On a density-2.0 screen this gives 30px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page is identified by the root view that instantiateItem returns.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container,  final int position) {
                View view = View.inflate(visitActivity(), R.layout.item_photo_view, null);
                PhotoView imageView = (PhotoView) view.findViewById(R.id.photoView);
                ImageView ivPlay = (ImageView) view.findViewById(R.id.ivPlay);
                // The check is a plain substring test, so the parameter can appear anywhere in the
                // URL. Both branches use FIT_CENTER; only the play icon and zoom differ.
                if (photoList.get(position).contains("x-oss-process=video/snapshot")) {//视频
                    ivPlay.setVisibility(View.VISIBLE);
                    imageView.setZoomable(false);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {//图片
                    ivPlay.setVisibility(View.GONE);
                    imageView.setZoomable(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoPath = photoList.get(position);
                        // [?] matches a literal question mark, so
                        // "a.mp4?x-oss-process=video/snapshot,t_1" becomes "a.mp4". If the marker
                        // follows '&' instead of '?', nothing matches and the whole string is
                        // passed on.
                        String realpath = videoPath.split("[?]x-oss-process=video/snapshot")[0];
                        PictureSelector.create(visitActivity()).externalPictureVideo(realpath);  // 预览视频
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only image entries offer saving. Returning false leaves the long-click
                        // event unconsumed.
                        if (!photoList.get(position).contains("x-oss-process=video/snapshot"))
                            displayDialog(photoList.get(position));
                        return false;
                    }
                });
                // Loads through the application context. The same drawable serves as both
                // placeholder and error image.
                ImageLoader.load(ParentApplication.getInstance(), photoList.get(position),
                        imageView, new RequestOptions().placeholder(R.mipmap.homework_default).error(R.mipmap.homework_default));
                // The inflated view is both added to the container and returned, so
                // isViewFromObject and destroyItem can match it later.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 in a list of 3 shows "1/3".
                pointTips.setText((position + 1) + "/" + photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This sets the counter directly. When selectIndex is 0 the pager is already on that page,
        // so setCurrentItem does not trigger onPageSelected.
        pointTips.setText((selectIndex + 1) + "/" + photoList.size());
        mPager.setCurrentItem(selectIndex);
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. Confirming starts an asynchronous
     * full-size load of fileUrl, and the result toast appears only once that load finishes.
     */
    public void displayDialog(final String fileUrl) {
        TipDialog.Builder builder = new TipDialog.Builder();
        TipDialog dialog = builder.context(visitActivity())
                .setMessage("是否保存图片？")
                .setTitle("提示")
                .setCancelText("取消")
                .setConfirmText("保存")
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        Glide
                                .with(visitActivity())
                                .asBitmap()
                                .load(fileUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                                        saveImage(resource, glideAnimation);
                                    }

                                    public void saveImage(   @NonNull Bitmap resource,    @Nullable Transition<? super Bitmap> glideAnimation) {
                                        try {
                                            // The file name comes from the current time in
                                            // milliseconds, so two saves within the same
                                            // millisecond would get the same name.
                                            final File resizeFile = new File(ImageFileUtil.getDirectory("sampleapp"),
                                                    String.format("Signature_%d.jpg", System.currentTimeMillis()));
                                            ImageFileUtil.saveBitmap(resource, resizeFile);
                                            ImageFileUtil.notifyGallery(resizeFile, visitActivity());
                                            toastMsg("保存成功");

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            toastMsg("保存失败");
                                        }
                                    }

                                });
                        // The dialog closes right away, without waiting for the download or the
                        // save.
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .build();
        dialog.show();
    }
}
