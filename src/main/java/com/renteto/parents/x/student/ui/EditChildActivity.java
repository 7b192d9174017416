/*
 * Shows one child's profile and lets the parent change each attribute, sending the changes made
 * here to the presenter keyed by the child's id. The child arrives as the "CHILD" parcelable:
 * oldStudent is the baseline used to skip unchanged edits, and newStudent collects pending edits.
 * refresh renders newStudent and copies it back into oldStudent. Sex, birthday, relation, grade
 * and default flag are edited here in popups and pickers, while name, school, phone and guardian
 * open other activities whose results return through onActivityResult. The avatar comes from the
 * camera via the TakePhoto base class or from the gallery via PictureSelector, and either way ends
 * in an upload of the compressed file path.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.student.child.EditChildPresenter;
import com.renteto.parents.x.student.options.GradeOptions;
import com.renteto.parents.x.student.options.RelationOptions;
import com.renteto.parents.x.student.view.EditChildView;
import com.renteto.parents.x.ui.mine.view.PhotoSelectorPopupWindow;
import com.renteto.parents.x.ui.mine.widget.adapter.OptionItem;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bigkoo.pickerview.OptionsPickerView;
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

/**
 * Camera capture, cropping and the takeSuccess/takeCancel/takeFail callbacks come from the base
 * class; this class only configures the capture and handles its results.
 */
public class EditChildActivity extends BaseTakePhotoAvtivity<EditChildView, EditChildPresenter> implements EditChildView {
    private static final String TAG = "EditChildActivity";
    CircleImageView childHead;
    TextView childName;
    TextView childSex;
    TextView personBirthday;
    TextView childRelation;
    TextView childSchool;
    TextView childGrade;
    TextView phone;
    TextView guardian;

    /**
     * Baseline for change checks and source of the id sent with every request; it is replaced by a
     * copy of newStudent each time refresh runs.
     */
    private StudentsResponse.Student oldStudent;
    /**
     * Working copy that each edit handler writes to before its request goes out; refresh displays
     * this object, not the baseline.
     */
    private StudentsResponse.Student newStudent;

    private OptionsPickerView<String> gradesPickersWindow;
    private TimePickerView timePickerView;
    private TakePhoto takePhoto;
    private PhotoSelectorPopupWindow photoSelectorPopupWindow;
    private SexSelectorPopupWindow sexSelectorPopupWindow;
    private RelationSelectorPopup relationSelectorPopupWindow;
    /**
     * Last gallery selection, passed back into PictureSelector so the previously picked picture
     * shows as already chosen on the next open.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Request code 9 is the code under which the caller later receives result 16 from
     * setSuccessResult.
     */
    public static void startFrom(Activity from, StudentsResponse.Student student) {
        Intent intent = new Intent(from, EditChildActivity.class);
        new ExtrasBuilder().put("CHILD", student).applyTo(intent);
        from.startActivityForResult(intent, 9);
    }

    @Override
    protected EditChildPresenter createPresenter() {
        return new EditChildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_child;
    }

    @Override
    protected void onViewCreated() {
        childHead = (CircleImageView) findViewById(R.id.childHead);
        childName = (TextView) findViewById(R.id.childName);
        childSex = (TextView) findViewById(R.id.childSex);
        personBirthday = (TextView) findViewById(R.id.personBirthday);
        childRelation = (TextView) findViewById(R.id.childRelation);
        childSchool = (TextView) findViewById(R.id.childSchool);
        childGrade = (TextView) findViewById(R.id.childGrade);
        phone = (TextView) findViewById(R.id.phone);
        guardian = (TextView) findViewById(R.id.guardian);
        // Without a child there is nothing to edit, so the screen closes; the return stops the
        // picker and listeners from being set up against a null student.
        oldStudent = getIntent().getParcelableExtra("CHILD");
        if (oldStudent == null) {
            toastMsg(R.string.toast_error_child);
            finish();
            return;
        }
        // Cloning keeps edits off the parceled object until refresh; if clone throws, an empty
        // Student is used so later field writes still have a target.
        try {
            newStudent = oldStudent.clone();
        } catch (Exception e) {
            newStudent = new StudentsResponse.Student();
        }
        //====================================日历===========================================
        timePickerView = new TimePickerView(visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setCyclic(false);
        // Only years from 30 years back up to the current one can be picked: with current year Y
        // the wheel spans Y-30 to Y.
        timePickerView.setRange(Calendar.getInstance().get(Calendar.YEAR) - 30, Calendar.getInstance().get(Calendar.YEAR));
        // Preselects the stored birthday, which is read in year-month-day form.
        timePickerView.setTime(DateUtils2.parse(oldStudent.birthday, DateUtils2.DateFormat2.yyyy_MM_dd));
        timePickerView.setTitle("选择生日");
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String birthday = DateUtils2.formatDate(date, DateUtils2.DateFormat2.yyyy_MM_dd);
                // Picking the date already stored sends nothing; otherwise the working copy is
                // updated first and the request carries the baseline's id.
                if (!birthday.equals(oldStudent.birthday)) {
                    newStudent.birthday = birthday;
                    _presenter.editBirthday(oldStudent.id, birthday);
                }
            }
        });

        // Fills the views and makes oldStudent a fresh copy of newStudent, so both start out
        // equal.
        refresh();


        // clickListener is a field initialised when the activity is constructed, so it already
        // exists here; one listener serves every row and dispatches on the view id.
        findViewById(R.id.childHeadContainer).setOnClickListener(clickListener);
        findViewById(R.id.childNameContainer).setOnClickListener(clickListener);
        findViewById(R.id.childSexContainer).setOnClickListener(clickListener);
        findViewById(R.id.childBirthdayContainer).setOnClickListener(clickListener);
        findViewById(R.id.childRelationContainer).setOnClickListener(clickListener);
        findViewById(R.id.addDefaultChild).setOnClickListener(clickListener);
        findViewById(R.id.childSchoolContainer).setOnClickListener(clickListener);
        findViewById(R.id.childGradeContainer).setOnClickListener(clickListener);
        findViewById(R.id.phoneContainer).setOnClickListener(clickListener);
        findViewById(R.id.guardianContainer).setOnClickListener(clickListener);

    }

    private void refresh() {
        // The placeholder and the error image are the same default picture, so a missing or
        // failing avatar still shows something.
        ImageLoader.load(ParentApplication.getInstance(), newStudent.avatar, childHead, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        childName.setText(newStudent.name);
        // "1" shows the male label; any other value, null included, shows the female label.
        childSex.setText("1".equals(newStudent.sex) ? "男" : "女");
        personBirthday.setText(newStudent.birthday);
        try {
            // Integer.valueOf throws NumberFormatException for null or non-numeric relation
            // strings, and the row then falls back to the "other" label.
            childRelation.setText(RelationOptions.getRelationName(Integer.valueOf(newStudent.relation)));
        } catch (NumberFormatException e) {
            childRelation.setText("其他");
        }

        try {
            // After rendering, the baseline becomes a copy of what is displayed, so later change
            // checks compare against it; if clone fails, the previous baseline stays.
            oldStudent = newStudent.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        childSchool.setText(newStudent.student_school_name);
        phone.setText(newStudent.telephone);
        childGrade.setText(newStudent.grade);
        guardian.setText(newStudent.contacter);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The checks are independent ifs, but each view id matches only one branch, so one tap
            // triggers one action.
            if (v.getId() == R.id.childHeadContainer) {
                displayPhotoSelectorWindow(v);
            }

            if (v.getId() == R.id.childNameContainer) {
                //修改孩子名字
                EditChildNameActivity.startFrom(visitActivity(), oldStudent);
            }

            if (v.getId() == R.id.childSexContainer) {
                //修改孩子性别
                displaySexSelectorPopupWindow(v);
            }

            if (v.getId() == R.id.childBirthdayContainer) {
                //修改孩子生日
                displayBirthdayView();
            }

            if (v.getId() == R.id.childRelationContainer) {
                //修改与孩子的关系
                displayRelationSelectorPopupWindow(v);
            }

            if (v.getId() == R.id.addDefaultChild) {
                //设置默认孩子
                if ("1".equals(oldStudent.is_default)) {
                    return;
                }
                newStudent.is_default = "1";
                _presenter.setDefaultChild(oldStudent.id);
            }

            if (v.getId() == R.id.childSchoolContainer) {
                //修改就读学校
                ChildSchoolsActivity.startFrom(visitActivity(), oldStudent);
            }
            if (v.getId() == R.id.childGradeContainer) {
                //修改年级
                displayGradesPickerWindow();
            }
            if (v.getId() == R.id.phoneContainer) {
                //修改电话号码
                EditChildPhoneActivity.startFrom(visitActivity(), oldStudent);
            }
            if (v.getId() == R.id.guardianContainer) {
                //修改监护人
                EditChildGuardianActivity.startFrom(visitActivity(), oldStudent);
            }
        }
    };

    private void displayRelationSelectorPopupWindow(View v) {
        if (relationSelectorPopupWindow == null) {
            // Built once on first use; its initial selection is taken from oldStudent.relation at
            // that moment and is not reset on later shows.
            relationSelectorPopupWindow = new RelationSelectorPopup(visitActivity(), new RelationSelectorPopup.RelationSelectedListener() {
                @Override
                public void onRelationSelected(OptionItem relation) {
                    // The chosen code is compared as a string with the stored relation, so
                    // choosing the current relation sends nothing.
                    if (!(relation.getCode() + "").equals(oldStudent.relation)) {
                        newStudent.relation = relation.getCode() + "";
                        _presenter.editRelation(oldStudent.id, relation.getCode() + "");
                    }
                }
            }, RelationOptions.parseRelation(oldStudent.relation));
        }
        // Avoids calling showAtLocation again on a popup that is already open.
        if (!relationSelectorPopupWindow.isShowing()) {
            relationSelectorPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    private void displayPhotoSelectorWindow(View v) {
        if (photoSelectorPopupWindow == null) {
            photoSelectorPopupWindow = new PhotoSelectorPopupWindow(visitActivity(), new PhotoSelectorPopupWindow.PhotoSelectorCallback() {
                @Override
                public void takePhoto() {
                    EditChildActivity.this.photo();
                }

                @Override
                public void chooseFromAlbum() {
                    // Gallery route: a single image is cropped to a 1:1 ratio and compressed, and
                    // the result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(EditChildActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(true)// 是否裁剪
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)  // 裁剪比例
                            .hideBottomControls(true)
                            .isGif(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)   // 是否圆形裁剪
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)
                            .selectionMedia(selectList)// 是否传入已选图片
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
        if (!photoSelectorPopupWindow.isShowing()) {
            photoSelectorPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Camera route: the capture goes to a new file under temp on external storage, named by the
     * current milliseconds so each capture gets its own file; the parent directory is created when
     * missing.
     */
    public void photo() {
        takePhoto = getTakePhoto();
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis()
                + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and gallery options are set on the TakePhoto instance before the capture
        // starts; the finished image comes back through takeSuccess.
        configCompress(takePhoto);                               //压缩配置
        configTakePhotoOption(takePhoto);                        //配置自带相册
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());           //拍照后裁剪
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops to 800 by 800 pixels using the library's own crop screen.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        // Targets at most 100 * 1024 = 102400 bytes and 800 pixels, and keeps the raw file
        // alongside the compressed one.
        config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024) //压缩到100k
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void displaySexSelectorPopupWindow(View view) {
        if (sexSelectorPopupWindow == null) {
            // Built once; setGender below resyncs it to the baseline before every show, so a sex
            // saved after creation is still preselected.
            sexSelectorPopupWindow = new SexSelectorPopupWindow(visitActivity(), "1".equals(oldStudent.sex) ? SexSelectorPopupWindow.Gender.Male : SexSelectorPopupWindow.Gender.Female, new SexSelectorPopupWindow.OnSexSelectListener() {
                @Override
                public void onSexSelected(SexSelectorPopupWindow.Gender option) {
                    // The option value is compared as a string with the stored sex; only a real
                    // change updates the working copy and sends a request.
                    if (!(option.getValue() + "").equals(oldStudent.sex)) { //如果性别发生变化
                        newStudent.sex = option.getValue() + "";
                        _presenter.editSex(oldStudent.id, option.getValue() + "");
                    }
                }
            });
        }
        if (!sexSelectorPopupWindow.isShowing()) {
            sexSelectorPopupWindow.setGender("1".equals(oldStudent.sex) ? SexSelectorPopupWindow.Gender.Male : SexSelectorPopupWindow.Gender.Female);
            sexSelectorPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    private void displayBirthdayView() {
        timePickerView.show();
    }

    /**
     * Shared by the camera and gallery routes: a null or empty path is ignored, otherwise the
     * working avatar is set and uploaded under the child's id.
     */
    private void displayPhotos(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            newStudent.avatar = avatar;
            _presenter.uploadAvatar(oldStudent.id, avatar);
        }
    }

    private void displayGradesPickerWindow() {
        if (gradesPickersWindow == null) {
            gradesPickersWindow = new OptionsPickerView<>(this);
            // Two linked wheels: the first lists stages, and the second lists the grades of the
            // selected stage.
            gradesPickersWindow.setPicker(GradeOptions.getStages(), GradeOptions.getGradesByStage(), true);
            gradesPickersWindow.setCyclic(false);
            gradesPickersWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first two wheel indexes name the grade; the third is not used. The
                    // selection is not compared with the current grade, so every confirm sends
                    // editGrade.
                    String gradeName = GradeOptions.getGradeName(options1, option2);
                    newStudent.grade = gradeName;
                    _presenter.editGrade(oldStudent.id, gradeName);

                }
            });
        }
        gradesPickersWindow.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtils.AppLogLevel.LogWriter.log(TAG, "success");
        // The compressed path, not the original capture, is what gets uploaded.
        displayPhotos(result.getImage().getCompressPath());

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        LogUtils.AppLogLevel.LogWriter.log(TAG, "cancel");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        LogUtils.AppLogLevel.LogWriter.log(TAG, "Result: %s  Fail: %s", result, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class can handle the request codes of its own capture flow.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 7 is the request code EditChildNameActivity is started with; this branch checks only
            // that data is present, then takes the name from "CHILD_NAME".
            case 7:
                if (data != null) {
                    String childName = data.getStringExtra("CHILD_NAME");
                    this.childName.setText(childName);
                    newStudent.name = childName;
                    setSuccessResult();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // Every returned item is uploaded; with single selection that is normally one, and
                // the list is kept to preselect it next time.
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    displayPhotos(media.getCompressPath());
                }
                break;
            case 37:
                // The school branch accepts only result 38 and stores both the school id and the
                // school name on the working copy.
                if (resultCode == 38 && data != null) {
                    String school_name = data.getStringExtra("CHILD_SCHOOL");
                    String school_id = data.getStringExtra("CHILD_SCHOOL_ID");
                    childSchool.setText(school_name);
                    newStudent.student_school_id = school_id;
                    newStudent.student_school_name = school_name;
                    setSuccessResult();
                }
                break;

            case 39:
                // The phone branch accepts only result 40 and reads the number from "CHILD_PHONE".
                if (resultCode == 40 && data != null) {
                    String telephone = data.getStringExtra("CHILD_PHONE");
                    this.phone.setText(telephone);
                    newStudent.telephone = telephone;
                    setSuccessResult();
                }
                break;
            case 41:
                // 41 and 48 are the request and result codes EditChildGuardianActivity uses; the
                // name comes from "CHILD_GUARDIAN_NAME".
                if (resultCode == 48 && data != null) {
                    String guardian = data.getStringExtra("CHILD_GUARDIAN_NAME");
                    this.guardian.setText(guardian);
                    newStudent.contacter = guardian;
                    setSuccessResult();
                }
                break;

        }
    }

    @Override
    public void setSuccessResult() {
        refresh();
        setResult(16);
    }

}
