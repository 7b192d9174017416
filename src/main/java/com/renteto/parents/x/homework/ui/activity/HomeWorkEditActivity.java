/*
 * Lets a parent read one homework assignment and submit an answer made of text, images or videos
 * picked from the gallery or taken with the camera, and a voice recording. onViewCreated reads the
 * work type and homework from the intent, builds both grids and the submit listener, then asks the
 * presenter for details, which arrive through refreshWorkDetails or displayErrorPage. The chosen
 * media live in selectList, which the photo adapter shares and which each picker result replaces.
 * On a confirmed submit, any videos are compressed on a background executor. upload() then caches
 * the images, sends the video and audio files through OssManager, and calls the presenter's
 * submitHomework on the UI thread. uploadSuccess posts an event and closes the screen.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.utils.FileHelper;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.HomeWorkEditPresenter;
import com.renteto.parents.x.homework.cache.BitmapLoader;
import com.renteto.parents.x.homework.cache.CacheHelper;
import com.renteto.parents.x.homework.cache.ExecutorHelper;
import com.renteto.parents.x.homework.cache.FileUtils;
import com.renteto.parents.x.homework.cache.MediaType;
import com.renteto.parents.x.homework.cache.UnicodeEscaper;
import com.renteto.parents.x.homework.event.HomeWorkUploadEvent;
import com.renteto.parents.x.homework.ui.adapter.FullyGridLayoutManager;
import com.renteto.parents.x.homework.ui.adapter.HomeWorkDetailAdapter;
import com.renteto.parents.x.homework.ui.adapter.HomeWorkPhotoAdapter;
import com.renteto.parents.x.homework.view.HomeWorkEditView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.utils.oss.OssException;
import com.renteto.parents.x.utils.oss.OssManager;
import com.renteto.parents.x.utils.oss.UOSSFoldeType;
import com.renteto.parents.x.utils.videocompressor.CompressLogger;
import com.renteto.parents.x.utils.videocompressor.VideoCompressor;
import com.renteto.parents.x.utils.videocompressor.VideoController;
import com.renteto.parents.x.widget.FixedScrollView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.record.RecordReaderVoiceView;
import com.renteto.parents.x.widget.record.RecordVoiceView;
import com.renteto.parents.x.widget.selectdialog.SelectDialog;
import com.renteto.parents.x.widget.selectdialog.SelectListeners;
import com.renteto.parents.x.widget.selectdialog.model.SelectItem;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.utils.permission.PermissionDispatcher;
import com.coding.qzy.baselibrary.utils.permission.PermissionManager;
import com.coding.qzy.baselibrary.utils.permission.Permissions;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionDenied;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;
import com.jph.takephoto.model.TResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

/**
 * Serves as the HomeWorkEditView for HomeWorkEditPresenter. createPresenter supplies the presenter
 * instance that this code calls through _presenter.
 */
public class HomeWorkEditActivity extends BaseTakePhotoAvtivity<HomeWorkEditView, HomeWorkEditPresenter> implements HomeWorkEditView {

    @Bind(R.id.recycleViewWork)
    RecyclerView recycleViewWork;
    /**
     * Holds the parent's own chosen media. recycleViewWork, by contrast, shows the teacher's
     * assignment images and videos.
     */
    @Bind(R.id.homeworkPhoto)
    RecyclerView recyclerView;
    @Bind(R.id.commentContentBox)
    EditText commentContentBox;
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
    @Bind(R.id.commitView)
    LinearLayout commitView;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.scroller)
    FixedScrollView scroller;
    /**
     * Comes from the "HOMEWORK" extra. Its id and student_id are used both to load the details and
     * to submit the answer.
     */
    private ChildWorkResponse.ResultBean.HomeWork homeWork;


    private HomeWorkPhotoAdapter adapter;
    /**
     * Trimmed text from commentContentBox, captured on each submit click and later passed to
     * submitHomework.
     */
    private String answer;
    /**
     * Starts empty. refreshWorkDetails replaces it with the server's image list and inserts video
     * URLs at the front, and the teacher-grid preview reads it by position.
     */
    private List<String> workPhotos = new ArrayList<>();
    private HomeWorkDetailAdapter workDetailAdapter;
    /**
     * Picker style used by the gallery, the camera and the image preview, so all three look the
     * same.
     */
    private int themeId = R.style.picture_default_style;
    /**
     * Upper bound of 9 on gallery selection and on the photo adapter.
     */
    private int maxSelectNum = 9;
    /**
     * Read from the "WORKTYPE" extra. It is passed to submitHomework and carried in the
     * HomeWorkUploadEvent posted on success.
     */
    private String workType;

    /**
     * startTime and endTime are written only by CompressVideo, to log how long one compression
     * took.
     */
    private long startTime;
    private long endTime;

    @Bind(R.id.recordView)
    RecordVoiceView recordView;


    @Bind(R.id.askReaderView)
    RecordReaderVoiceView askReaderView;
    /**
     * Builds the picker-choice dialog lazily on the first tap. Because the items are added inside
     * the null check, chooseItems gets exactly two entries, however many times the add tile is
     * tapped.
     */
    private HomeWorkPhotoAdapter.OnAddPicClickListener onAddPicClickListener = new HomeWorkPhotoAdapter.OnAddPicClickListener() {

        @Override
        public void onAddClick() {
            if (chooseDialog == null) {
                SelectItem cameraItem = new SelectItem(0, "相机");
                SelectItem albumItem = new SelectItem(1, "从相册选择");
                chooseItems.add(cameraItem);
                chooseItems.add(albumItem);
                chooseDialog = new SelectDialog.Builder<SelectItem>(HomeWorkEditActivity.this)
                        .setItems(chooseItems)
                        .setColor(ContextCompat.getColor(HomeWorkEditActivity.this, R.color.color_037cff))
                        .setTextSize(14)
                        .setItemTextSize(14)
                        .setTitle("图片选择")
                        .build();
            }
            // The item listener is attached again on every tap. Each new listener replaces the
            // previous one on the same dialog.
            chooseDialog.setOnItemClickListener(new SelectListeners.OnSelectListener() {
                @Override
                public void onItemClick(View view, SelectItem item) {
                    // Id 0 opens the camera through photo() and id 1 opens the gallery through
                    // takePhotoLib(). Both report back through onActivityResult with
                    // CHOOSE_REQUEST.
                    if (item.getId() == 0) {
                        photo();
                    }
                    if (item.getId() == 1) {
                        takePhotoLib();
                    }
                }

                @Override
                public void onItemSelected(View view, int position) {

                }

                @Override
                public void onCancel(View view) {

                }
            });
            // The dialog is shown over the window's decor view, so it is anchored to the whole
            // screen.
            chooseDialog.show(getWindow().getDecorView());
        }
    };
    private SelectDialog<SelectItem> chooseDialog;
    List<SelectItem> chooseItems = new ArrayList<>();
    /**
     * Null until a recording finishes. The submit check and upload() both treat null as "no
     * audio".
     */
    private String audioFile = null;
    /**
     * Duration exactly as RecordVoiceView reports it. upload() sends it as a string without
     * converting it, unlike video durations.
     */
    private long audioLength = 0;


    /**
     * The extra keys "WORKTYPE" and "HOMEWORK" must match the ones read in onViewCreated. The
     * homework is stored as a Parcelable.
     */
    public static void startFrom(Activity activity, String type, ChildWorkResponse.ResultBean.HomeWork homeWork) {
        Intent intent = new Intent(activity, HomeWorkEditActivity.class);
        intent.putExtra("WORKTYPE", type);
        intent.putExtra("HOMEWORK", homeWork);
        ActivityNavigator.ActivityRouter.start(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        workType = getIntent().getStringExtra("WORKTYPE");
        homeWork = getIntent().getParcelableExtra("HOMEWORK");
        initView();
        // initView must run first because it creates the adapters the listeners below are attached
        // to. An intent without "HOMEWORK" leaves homeWork null, and reading homeWork.id then
        // throws.
        _presenter.loadWorkDetails(homeWork.id, homeWork.student_id);


        workDetailAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // 点击预览图片
                WorkPhotoViewActivity.startFrom(visitActivity(), workPhotos, position);
            }
        });
        adapter.setOnItemClickListener(new HomeWorkPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The adapter was given selectList, so a tapped position indexes selectList
                // directly. The size check ignores taps while nothing is selected.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo turns the media's mime type into one of the PictureConfig
                    // type constants used below.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    // Images, videos and audio each open their own preview. Any other value does
                    // nothing.
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(HomeWorkEditActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(HomeWorkEditActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(HomeWorkEditActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private void requestRecordPermissions() {
        PermissionManager.getInstance().with(this)
                .permissions(Permissions.Group.RECORD)
                .requestCode(5)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionDispatcher, which routes it to this activity's
        // annotated methods with the matching requestCode.
        PermissionDispatcher.dispatch(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 5)
    public void onRecordPermissionGranted() {

    }

    @PermissionDenied(requestCode = 5)
    public void onRecordPermissionDenied(String tag) {
        // A denial only shows a toast. Nothing else here is disabled.
        toastMsg(R.string.toast_error_record_permission_denied);
    }


    /**
     * The photo grid has 4 columns, using FullyGridLayoutManager. The teacher grid has 3 columns
     * with nested scrolling off, so that scrolling is left to the enclosing scroller.
     */
    public void initView() {
        requestRecordPermissions();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new HomeWorkPhotoAdapter(this, onAddPicClickListener);
        // The adapter shares the selectList reference. onActivityResult repoints it whenever the
        // picker returns a new list.
        adapter.setMediaList(selectList);
        adapter.setMaxSelectNum(maxSelectNum);
        recyclerView.setAdapter(adapter);


        GridLayoutManager manager1 = new GridLayoutManager(visitActivity(), 3);
        recycleViewWork.setLayoutManager(manager1);
        recycleViewWork.setNestedScrollingEnabled(false);
        workDetailAdapter = new HomeWorkDetailAdapter();
        recycleViewWork.setAdapter(workDetailAdapter);
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_edit;
    }


    protected void initListener() {
        // Listens to the toolbar's right text button, so toolbar must be a ToolbarWrapper. Clicks
        // are throttled to stop double submits, and the subscription is registered with
        // addViewSubscription.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton())
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        answer = commentContentBox.getText().toString().trim();
                        List<LocalMedia> list = adapter.getMediaList();
                        // Submission is blocked while recording, because audioFile is only set
                        // once onRecordFinished fires.
                        if (recordView.isRecoreing()) {
                            toastMsg("录音中,请结束录音后提交");
                        } else {
                            // At least one of text, media or audio is required. For example, empty
                            // text with no media but a finished recording still opens the confirm
                            // dialog.
                            if (TextUtils.isEmpty(answer) && list.isEmpty() && audioFile == null) {
                                toastMsg("请输入作业内容");
                            } else {
                                displayUploadDialog();
                            }
                        }
                    }
                }));

        recordView.setRecordVoiceListener(new RecordVoiceView.RecordVoiceListener() {
            @Override
            public void onRecordFinished(long duration, String length, String path) {
                // Only the latest recording is kept. A new recording replaces both the path and
                // the duration.
                audioFile = path;
                audioLength = duration;
            }
        });
    }

    @Override
    public void refreshWorkDetails(ChildWorkDetailsResponse.ResultBean.WorkDetail workDetail) {
        // Swaps the error or empty page for the content before filling it.
        scroller.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // workPhotos now refers to the server's list itself, which the video insertions below then
        // change.
        workPhotos = workDetail.imgs;
        ImageLoader.display(ParentApplication.getAppContext(), workDetail.avatar, teacherPhoto, new RequestOptions().placeholder(R.mipmap.ic_default_teacher).error(R.mipmap.ic_default_teacher));
        teacherName.setText(workDetail.teacher_name);
        deadLine.setText("截止时间：" + workDetail.deadline);
        workText.setText(workDetail.content);
        classTime.setText("课程课次：" + workDetail.lesson);

        if (ListUtils.size(workDetail.video) > 0) {
            workDetailAdapter.setMediaList(workDetail.video);
            for (int i = 0; i < workDetail.video.size(); i++) {
                // Each video URL is inserted at index i, so the videos lead in their original
                // order. For example, images [a, b] with videos [v1, v2] give [url(v1), url(v2),
                // a, b].
                workPhotos.add(i, OssManager.getInstance().getVideoUrl(workDetail.video.get(i).url));
            }
        }
        // The teacher's voice clip is shown only when the details carry audio. Otherwise the
        // reader view is hidden.
        if (workDetail.audio != null) {
            /*音频播放计时*/
            askReaderView.setLength(workDetail.audio.duration);
            askReaderView.setPath(workDetail.audio.url, MediaType.TYPE_AUDIO, askReaderView, this);
            askReaderView.setVisibility(View.VISIBLE);
        } else {
            askReaderView.setVisibility(View.GONE);
        }
        // Set after the insertions so the grid shows videos and images together.
        workDetailAdapter.setData(workPhotos);

    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayEmptyPage() {

    }

    @Override
    public void displayNoMoreTip() {

    }

    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void displayErrorPage() {
        // Hides the content and opens the error state on the empty-page layout.
        scroller.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops both the teacher's clip and the parent's recording playback when the screen leaves
        // the foreground.
        askReaderView.stopPlay();
        recordView.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if the view was never bound.
        if (askReaderView != null) {
            askReaderView.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled picker leaves the previous selectList
        // and adapter contents unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Collections.sort(selectList);
                    for (LocalMedia media : selectList) {
                        Log.i("dev:getPath-----》", media.getPath());
                    }
                    // The adapter is repointed because selectList is now a new list object.
                    adapter.setMediaList(selectList);
                    adapter.notifyDataSetChanged();


                    break;
            }
        }
    }

    /**
     * Opens the gallery for every media type with multi-select between 1 and 9 items, seeded with
     * the current selection. Images are compressed and not cropped, and only videos up to 300
     * seconds are listed.
     */
    public void takePhotoLib() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .videoQuality(1)
                .videoMaxSecond(300)// 查询多少秒以内的视频
                .recordVideoSecond(300)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }


    @Override
    public void photo() {
        // Opens the camera for images only, with compression on. It uses the same CHOOSE_REQUEST
        // code, so onActivityResult treats camera and gallery results the same way.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .minimumCompressSize(100)
                .videoQuality(1)
                .videoMaxSecond(300)// 查询多少秒以内的视频
                .recordVideoSecond(300)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void displayUploadDialog() {

        // Not cancelable, so the user must choose confirm or cancel.
        new TipDialog
                .Builder()
                .setContext(visitActivity())
                .setMessage("确定提交作业答案?")
                .setTitle("提示")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setCancelable(false)
                .setListener(new TipDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // 压缩视频
                        videoMedia = new ArrayList<>();
                        for (LocalMedia media : adapter.getMediaList()) {
                            if (PictureConfig.TYPE_VIDEO == media.getMediaType()) {
                                videoMedia.add(media);
                            }
                        }/*遍历视频存放视频集合*/
                        // With videos, the processing dialog is shown and compression runs on the
                        // executor. Without videos, upload(false) starts at once.
                        if (videoMedia.size() > 0) {
                            /*有视频先压缩视频*/
                            processingDialog();
                            setProcessingDialogMsg(getString(R.string.video_indo));
                            ExecutorHelper.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    /*压缩视频*/
                                    for (int i = 0; i < videoMedia.size(); i++) {
                                        LocalMedia media = videoMedia.get(i);
                                        // The output goes to the public Downloads folder as
                                        // out_VID_ plus the loop index plus a second-resolution
                                        // timestamp plus ".mp4". The index keeps names apart when
                                        // several videos finish within the same second.
                                        String desPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator
                                                + "out_"
                                                + "VID_"
                                                + i
                                                + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date())  //处理后的名字

                                                + ".mp4";


                                        //压缩视频
                                        if (!VideoController.getInstance().convertVideo(media.getPath(), desPath, 2, null)) {
                                            // On the first failed conversion, the loop stops. The
                                            // dialog is dismissed and a toast is shown on the UI
                                            // thread, and nothing is uploaded.
                                            HomeWorkEditActivity.super.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProcessingDialog();
                                                    showToastMsg("视频压缩失败");
                                                }
                                            });
                                            return;
                                        }
                                        // The media now points at the compressed copy, so upload()
                                        // sends that file and later deletes it, leaving the user's
                                        // original untouched.
                                        media.setPath(desPath);
                                    }
                                    // Reached only when every video converted. The upload is then
                                    // started from the UI thread.
                                    HomeWorkEditActivity.super.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            upload(true);
                                        }
                                    });
                                }
                            });

                        } else {
                            /*没有视频没有视频二次压缩 直接上传*/
                            upload(false);
                        }
                        // The confirm dialog closes right away while compression continues in the
                        // background.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
    }

    public List<LocalMedia> videoMedia;
    public List<LocalMedia> videoMediaCompress;

    /**
     * Compresses one video with VideoCompressor. On success it swaps in desPath, and when index
     * equals total it dismisses the dialog and calls upload(true). Callers must therefore number
     * the last video so that its index equals total.
     */
    private void CompressVideo(final LocalMedia media, final String desPath, final int index, final int total) {
        VideoCompressor.compress(media.getPath(), desPath, new VideoCompressor.CompressListener() {
            @Override
            public void onStart() {
                processingDialog();
                setProcessingDialogMsg(getString(R.string.video_indo));
                startTime = System.currentTimeMillis();
                CompressLogger.log(visitActivity(), "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();
                CompressLogger.log(visitActivity(), "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                // Uses whole seconds through integer division. For example, 12500 ms is logged as
                // "12s".
                CompressLogger.log(visitActivity(), "Total: " + (endTime - startTime) / 1000 + "s\n");
                CompressLogger.flush(visitActivity());
                //替换压缩后的文件
                media.setPath(desPath);
                Log.d("desPath", desPath);
                if (index == total) {
                    dismissProcessingDialog();
                    upload(true);
                }
            }

            @Override
            public void onFailure() {
                endTime = System.currentTimeMillis();
                CompressLogger.log(visitActivity(), "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /**
     * Shows the processing dialog on the calling thread, then does all file work on the executor.
     * Only the final submit returns to the UI thread.
     */
    private void upload(final boolean isVideo) {
        processingDialog();
        ExecutorHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> preUploadFilePaths = new HashMap<>();
                List<LocalMedia> mediaList = adapter.getMediaList();
                final Map<String, File> files = new HashMap<>();
                List<String> imgsList = new ArrayList<>();  //images
                List<String> durationList = new ArrayList<>();  //videos
                List<String> videoList = new ArrayList<>();  //videos
                Map<String, String> vUrl = null;
                Map<String, String> ads = null;
                for (int i = 0; i < mediaList.size(); i++) {
                    LocalMedia media = mediaList.get(i);

                    // Only images are handled in this loop. Video entries are taken from
                    // videoMedia below.
                    switch (media.getMediaType()) {
                        case PictureConfig.TYPE_IMAGE:

                            /*压缩图片*/
                            Log.d("getCompressPath-->", media.getCompressPath());
                            // Images are read from the picker's compressed path, which is
                            // available because the pickers run with compress(true).
                            Bitmap bitmap = BitmapLoader.loadBitmap(media.getCompressPath());
                            // Uses current milliseconds plus the list index, so two images cached
                            // within the same millisecond still get different names.
                            String destCachPath = CacheHelper.getCachePath(System.currentTimeMillis() + String.valueOf(i), MediaType.TYPE_IMAGE);
                            FileUtils.saveBitmap(bitmap, destCachPath, true); // 存到指定路径

                            if (null != bitmap) bitmap.recycle();
                            // Keys follow each image's position in the whole media list. For
                            // example, [video, image, image] gives HomeWork2 and HomeWork3, and
                            // imgsList gets the escaped values of "1" and "2".
                            files.put("HomeWork" + (i + 1), new File(destCachPath));
                            imgsList.add(UnicodeEscaper.escapeUnicode(String.valueOf(i)));
                            break;
                    }

                }

                // 视频
                if (isVideo) {
                    for (LocalMedia media2 : videoMedia) {
                        vUrl = new HashMap<>();
                        // The remote key is the videos folder plus the compressed file's name.
                        // That key maps to the local path in preUploadFilePaths.
                        String vpUrl = UOSSFoldeType.getFolder("videos") + UOSSFoldeType.getFileName(media2.getPath());
                        // The milliseconds are cut to whole seconds. For example, 65432 becomes
                        // 65.
                        int duration = (int) media2.getDuration() / 1000;
                        // vUrl is replaced for each video, so after the loop it holds the last
                        // video's entry. durationList and videoList keep every video in order.
                        vUrl.put("url", vpUrl);
                        vUrl.put("duration", String.valueOf(duration));
                        durationList.add(String.valueOf(duration));
                        videoList.add(vpUrl);
                        preUploadFilePaths.put(vpUrl, media2.getPath());
                        Log.d("vpPath", vpUrl);
                    }
                }

                // Audio is included only if the recorded file still exists on disk.
                if (audioFile != null && new File(audioFile).exists()) {
                    String adUrl = UOSSFoldeType.getFolder("audios") + UOSSFoldeType.getFileName(audioFile);
                    ads = new HashMap<>();
                    ads.put("url", adUrl);
                    ads.put("duration", String.valueOf(audioLength));
                    preUploadFilePaths.put(adUrl, audioFile);
                }
                if (!preUploadFilePaths.isEmpty()) {
                    try {
                        // Uploads every remote-key-to-local-path pair to the named bucket. Only
                        // after the whole call succeeds are the compressed video copies deleted.
                        OssManager.getInstance().upload("xiaohe-online", preUploadFilePaths);
                        for (LocalMedia media : videoMedia) {
                            FileHelper.delete(media.getPath());
                        }

                    } catch (OssException e) {
                        e.printStackTrace();
                        // A storage failure shows the error message and dismisses the dialog, and
                        // returns without submitting anything.
                        showToastMsg(e.getMessage());
                        dismissProcessingDialog();
                        return;
                    }
                }

                //提交到服务器
                final String[] tempImags;
                // Empty lists become null arrays, so the presenter gets null rather than a
                // zero-length array.
                if (imgsList != null && imgsList.size() > 0) {
                    tempImags = new String[imgsList.size()];
                    imgsList.toArray(tempImags);
                } else {
                    tempImags = null;
                }

                final String[] tempDuration;
                if (durationList != null && durationList.size() > 0) {
                    tempDuration = new String[durationList.size()];
                    for (int i = 0; i < durationList.size(); i++) {
                        tempDuration[i] = durationList.get(i);
                    }
                } else {
                    tempDuration = null;
                }

                final String[] tempVideos;
                if (videoList != null && videoList.size() > 0) {
                    tempVideos = new String[videoList.size()];
                    for (int i = 0; i < videoList.size(); i++) {
                        tempVideos[i] = videoList.get(i);
                    }
                } else {
                    tempVideos = null;
                }
                // The locals are copied into finals so the Runnable below can capture them.
                final Map<String, String> finalVUrl = vUrl;
                final Map<String, String> finalAds = ads;
                HomeWorkEditActivity.super.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _presenter.submitHomework(answer, homeWork.student_id, homeWork.id, files,
                                tempImags, finalVUrl, finalAds, tempDuration, tempVideos,workType);
                    }
                });

            }
        });


    }

    @Override
    public void uploadSuccess() {
        toastMsg("作业提交成功");
        // Posts the work type so that RxBus subscribers can refresh, then closes the screen.
        RxBus.post(new HomeWorkUploadEvent(workType));
        finish();
    }

    @Override
    public void showToastMsg(String msg) {
        toastMsg(msg);
    }

    @Override
    public void takeSuccess(TResult result) {

    }


    @Override
    protected HomeWorkEditPresenter createPresenter() {
        return new HomeWorkEditPresenter();
    }

    /**
     * Returns the locale of the current configuration.
     */
    private Locale getLocale() {
        Configuration configuration = getResources().getConfiguration();
        // API 24 and above take the first entry of the configuration's locale list. Older versions
        // read the single locale field. The result formats the timestamps in file names and logs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(configuration) : getSystemLocaleLegacy(configuration);

    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

}
