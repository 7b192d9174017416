/*
 * Shows and edits the signed-in user's profile. Displayed values are read from UserSession each
 * time the screen resumes and whenever the presenter calls refreshPerson, so changes appear once
 * the session holds them. Name, real name, address and trade open separate screens, while sex and
 * birthday use a popup and a date picker whose choices go to the presenter. The avatar comes from
 * either the camera through the TakePhoto base class, ending in takeSuccess, or from
 * PictureSelector, ending in onActivityResult; both paths upload through uploadAvatar. startFrom
 * sends a signed-out user to login first.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.student.ui.SexSelectorPopupWindow;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.presenter.PersonInfoPresenter;
import com.renteto.parents.x.ui.mine.view.PersonInfoView;
import com.renteto.parents.x.ui.mine.view.PhotoSelectorPopupWindow;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseTakePhotoAvtivity<PersonInfoView, PersonInfoPresenter> implements PersonInfoView {
    @Bind(R.id.personHead)
    CircleImageView personHead;
    @Bind(R.id.personName)
    TextView personName;
    @Bind(R.id.personRealName)
    TextView personRealName;
    @Bind(R.id.personSex)
    TextView personSex;
    @Bind(R.id.personBirthday)
    TextView personBirthday;
    @Bind(R.id.personAddress)
    TextView personAddress;
    @Bind(R.id.personTrade)
    TextView personTrade;
    @Bind(R.id.mobilePhone)
    TextView mobilePhone;

    /**
     * Both popups are built on first use and reused after that.
     */
    private PhotoSelectorPopupWindow photoSelectorPopupWindow;
    private SexSelectorPopupWindow sexSelectorPopupWindow;
    private TakePhoto takePhoto;
    /**
     * Built once in onViewCreated and reused for every birthday tap.
     */
    private TimePickerView timePickerView;

    /**
     * Holds the last gallery result; it is passed back to PictureSelector as the preselection on
     * the next pick and replaced by each new result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * When signed out, login is opened with a Target naming this class and carrying the caller's
     * class name as payload.
     */
    public static void startFrom(Activity activity) {
        if (UserSession.isLogin()) {
            activity.startActivity(new Intent(activity, PersonInfoActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = activity.getClass().getName();
            target.activityClass = PersonInfoActivity.class;
            LoginActivity.startFrom(activity, target);
        }
    }

    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    /**
     * Builds the birthday picker: years 1900 through the current year, no wrap-around scrolling,
     * starting on the stored birthday.
     */
    @Override
    protected void onViewCreated() {
        //时间选择器时间转换区间
        timePickerView = new TimePickerView(visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        // 设置选择器是否为循环滚动
        timePickerView.setCyclic(false);
        // 时间选择范围
        timePickerView.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        // 设置选择器中的时间(时间)

        // 时间转换
        try {
            Date date = DateUtils2.parse(UserSession.getBirthday(), DateUtils2.DateFormat2.yyyy_MM_dd);
            timePickerView.setTime(date);
        } catch (Exception e) {
            // Any exception while parsing or setting the stored birthday, such as a value not in
            // yyyy-MM-dd form, makes the picker start on today instead.
            timePickerView.setTime(new Date());
        }
        timePickerView.setTitle("选择生日");
        timePickerView.setCancelable(true);
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picker only reports the date; the screen shows the new value when
                // refreshPerson or onResume rereads the session.
                _presenter.updateBirthday(date);
            }
        });
        // Set once here and not in displayPersonInfo, as no row on this screen edits the phone.
        mobilePhone.setText(UserSession.getMobile());
    }

    private void displayPersonInfo() {
        // The Glide options name user_avatar as the error image for the head view.
        ImageLoader.load(ParentApplication.getContext(), UserSession.getAvatarUrl(), personHead, new RequestOptions().error(R.mipmap.user_avatar));
        personName.setText(UserSession.getName());
        personRealName.setText(UserSession.getRealName());
        // Sex code 1 shows 男 (male); any other value shows 女 (female).
        personSex.setText(UserSession.getSex() == 1 ? "男" : "女");
        personBirthday.setText(UserSession.getBirthday());
        personAddress.setText(UserSession.getAddress());
        personTrade.setText(UserSession.getTrade());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on each resume makes values changed by the edit screens opened from onClick
        // visible on return.
        displayPersonInfo();
    }

    @OnClick({R.id.personHeadContainer, R.id.personNameContainer, R.id.personRealNameContainer,
            R.id.personSexContainer, R.id.personBirthdayContainer, R.id.personAddressContainer,
            R.id.personTradeContainer})
    public void onClick(View view) {
        // Only the seven bound container ids reach this switch; any other id would fall through
        // with no action.
        switch (view.getId()) {
            case R.id.personHeadContainer:
                displayPhotoSelectorWindow(view);
                break;
            case R.id.personNameContainer:
                EditUserNameActivity.startFrom(this);
                break;
            case R.id.personRealNameContainer:
                EditRealNameActivity.startFrom(this);
                break;
            case R.id.personSexContainer:
                displaySexSelectorPopupWindow(view);
                break;
            case R.id.personBirthdayContainer:
                displayTimePickerWindow();
                break;
            case R.id.personAddressContainer:
                ProvinceSelectorActivity.startFrom(this);
                break;
            case R.id.personTradeContainer:
                TradesActivity.startFrom(this);
                break;
        }
    }

    /**
     * 显示时间选择器
     */
    private void displayTimePickerWindow() {
        timePickerView.show();
    }

    /**
     * 显示性别选择器
     */
    private void displaySexSelectorPopupWindow(View view) {
        if (null == sexSelectorPopupWindow) {
            // Created once with the session's gender; its listener forwards each choice to the
            // presenter.
            sexSelectorPopupWindow = new SexSelectorPopupWindow(visitActivity(), UserSession.getSex() == 1 ? SexSelectorPopupWindow.Gender.Male : SexSelectorPopupWindow.Gender.Female,
                    new SexSelectorPopupWindow.OnSexSelectListener() {
                        @Override
                        public void onSexSelected(SexSelectorPopupWindow.Gender gender) {
                            _presenter.updateSex(gender);
                        }
                    });

        }
        if (!sexSelectorPopupWindow.isShowing()) {
            // The selection is reset from the session before every show, so a choice made earlier
            // but not saved does not carry over.
            sexSelectorPopupWindow.setSelectedGender(UserSession.getSex() == 1 ? SexSelectorPopupWindow.Gender.Male : SexSelectorPopupWindow.Gender.Female);
            sexSelectorPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示拍照选择器
     *
     * @param view
     */
    private void displayPhotoSelectorWindow(View view) {
        // Built once. takePhoto's result comes back through takeSuccess, and chooseFromAlbum's
        // through onActivityResult.
        if (null == photoSelectorPopupWindow) {
            photoSelectorPopupWindow = new PhotoSelectorPopupWindow(visitActivity(), new PhotoSelectorPopupWindow.PhotoSelectorCallback() {
                @Override
                public void takePhoto() {
                    takePhoto = getTakePhoto();
                    // Camera output goes to a file named by the current millis under temp on
                    // external storage, e.g. millis 1234 gives temp/1234.jpg; the folder is
                    // created when absent.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    // Compression and options are set on the TakePhoto instance before the capture
                    // call runs.
                    configCompress(takePhoto);
                    configTakePhotoOption(takePhoto);
                    // Capture is followed by a crop to 800 by 800 from getCropOptions; the result
                    // arrives in takeSuccess.
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
                }

                // Picks one image, crops it to 1:1 and compresses it, leaving files under 100 KB
                // uncompressed. forResult uses CHOOSE_REQUEST, which onActivityResult matches.
                @Override
                public void chooseFromAlbum() {
                    /**
                     * 此处使用选择图片回调的地址为压缩后的地址
                     */
                    PictureSelector.create(PersonInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .synOrAsy(true)//同步true或异步false 压缩
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                            .isGif(false)// 是否显示gif图片 true or false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
        // Shown at the bottom only if not already showing, so a repeat tap does not show it twice.
        if (!photoSelectorPopupWindow.isShowing()) {
            photoSelectorPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs for every result first; after that, anything other than RESULT_OK, such as a
        // cancelled pick, is ignored here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Uploads the compressed path of each picked item; with single selection that
                    // is at most one upload.
                    for (LocalMedia media : selectList) {
                        uploadAvatar(media.getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * Output is fixed at 800 by 800 pixels, and setWithOwnCrop(true) selects TakePhoto's own crop
     * screen.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        int height = Integer.parseInt("800");
        int width = Integer.parseInt("800");
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // setWithOwnGallery(true) makes TakePhoto use its own image picker instead of the system
        // one.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // Limits are 102400 bytes (100 KB) and maxPixel = max(800, 800) = 800 for the longer edge;
        // enableReserveRaw keeps the original file.
        int maxSize = Integer.parseInt("102400");
        int width = Integer.parseInt("800");
        int height = Integer.parseInt("800");
        int maxPixel = width >= height ? width : height;

        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .enableReserveRaw(true)
                .create();
        // The false argument turns off TakePhoto's progress dialog during compression.
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 上传头像
     *
     * @param path 图片本地路径
     */
    private void uploadAvatar(String path) {
        // A null or empty path is dropped instead of being sent to the presenter.
        if (!TextUtils.isEmpty(path)) {
            _presenter.uploadAvatar(path);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Camera results arrive here, and their compressed path is uploaded the same way as a
        // gallery pick.
        uploadAvatar(result.getImage().getCompressPath());
    }

    @Override
    public void refreshPerson() {
        displayPersonInfo();
    }
}
