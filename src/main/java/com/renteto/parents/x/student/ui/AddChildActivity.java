/*
 * Collects a new child's profile on one screen and submits it through the presenter. Each value
 * the user picks is written into the shared params builder and shown in a matching TextView. Sex,
 * birthday, relation and grade come from pickers shown here, while name, school, phone and
 * guardian come back from other screens through onActivityResult. The avatar comes either from the
 * camera path (photo, then takeSuccess) or from the album picker (CHOOSE_REQUEST), and both end in
 * displayPhotos. Tapping addChild hands the builder to the presenter, and setSuccessResult from
 * AddChildView returns result code 6 and closes the screen.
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

import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.student.child.AddChildPresenter;
import com.renteto.parents.x.student.options.GradeOptions;
import com.renteto.parents.x.student.options.RelationOptions;
import com.renteto.parents.x.student.view.AddChildView;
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

public class AddChildActivity extends BaseTakePhotoAvtivity<AddChildView, AddChildPresenter> implements AddChildView {
    /**
     * startForResultFrom passes 5 as its request code, not this constant.
     */
    public static final int REQUEST_CODE = 17;
    CircleImageView childHead;
    TextView childName;
    TextView childSex;
    TextView personBirthday;
    TextView childRelation;
    TextView childSchool;
    TextView childGrade;
    TextView phone;
    TextView guardian;

    private TakePhoto takePhoto;
    private PhotoSelectorPopupWindow photoSelectorPopupWindow;
    private SexSelectorPopupWindow sexSelectorPopupWindow;
    private RelationSelectorPopup relationSelectorPopupWindow;
    private TimePickerView timePickerView;
    private OptionsPickerView<String> gradesPickersWindow;
    /**
     * Last album selection; it is passed back to the picker so a reopened gallery preselects it.
     */
    private List<LocalMedia> selectList;

    /**
     * Single builder that every picker callback and returned result writes into; fields the user
     * never sets are left untouched when it is submitted.
     */
    private AddStudentParams.Builder params;

    public static void startForResultFrom(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddChildActivity.class), 5);
    }

    /**
     * The builder and list are created here, before onViewCreated registers any callback that
     * writes to them.
     */
    public AddChildActivity() {
        this.params = new AddStudentParams.Builder();
        this.selectList = new ArrayList<>();
    }

    @Override
    protected AddChildPresenter createPresenter() {
        return new AddChildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child;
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

        // With cyclic scrolling off and the range set from the current year minus 30 up to the
        // current year, a birthday can go back at most 30 years. The picker opens on today's date.
        timePickerView = new TimePickerView(visitActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setCyclic(false);
        timePickerView.setRange(Calendar.getInstance().get(Calendar.YEAR) - 30, Calendar.getInstance().get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setTitle("选择生日");
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same yyyy_MM_dd text is stored in the builder and shown, so the display
                // always matches what is submitted.
                params.birthday(DateUtils2.formatDate(date, DateUtils2.DateFormat2.yyyy_MM_dd));
                personBirthday.setText(DateUtils2.formatDate(date, DateUtils2.DateFormat2.yyyy_MM_dd));
            }
        });

        // All tappable rows share one listener, which dispatches on the view id.
        findViewById(R.id.childHeadContainer).setOnClickListener(clickListener);
        findViewById(R.id.childNameContainer).setOnClickListener(clickListener);
        findViewById(R.id.childSexContainer).setOnClickListener(clickListener);
        findViewById(R.id.childBirthdayContainer).setOnClickListener(clickListener);
        findViewById(R.id.childRelationContainer).setOnClickListener(clickListener);
        findViewById(R.id.addChild).setOnClickListener(clickListener);
        findViewById(R.id.childSchoolContainer).setOnClickListener(clickListener);
        findViewById(R.id.childGradeContainer).setOnClickListener(clickListener);
        findViewById(R.id.phoneContainer).setOnClickListener(clickListener);
        findViewById(R.id.guardianContainer).setOnClickListener(clickListener);
    }

    /**
     * Each branch tests a different id, so one click runs at most one action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.childHeadContainer) {
                displayPhotoSelectorWindow(v);
            }
            if (v.getId() == R.id.childNameContainer) {
                EditChildNameActivity.startFrom(visitActivity(), true);
            }
            if (v.getId() == R.id.childSexContainer) {
                displaySexSelectorPopupWindow(v);
            }
            if (v.getId() == R.id.childBirthdayContainer) {
                displayBirthdayView();
            }
            if (v.getId() == R.id.childRelationContainer) {
                displayRelationSelectorPopupWindow(v);
            }
            if (v.getId() == R.id.addChild) {
                // Submits the builder as it stands at the moment of the click, whatever fields
                // have been filled so far.
                _presenter.addChild(params);
            }
            if (v.getId() == R.id.childSchoolContainer) {
                ChildSchoolsActivity.startFrom(visitActivity(), true);
            }
            if (v.getId() == R.id.childGradeContainer) {
                displayGradesPickerWindow();
            }
            if (v.getId() == R.id.phoneContainer) {
                EditChildPhoneActivity.startFrom(visitActivity(), true);
            }
            if (v.getId() == R.id.guardianContainer) {
                EditChildGuardianActivity.startFrom(visitActivity(), true);
            }
        }
    };

    private void displayRelationSelectorPopupWindow(View v) {
        // Created once and reused, with code 1 passed as the initial relation; the selected code
        // is stored as a string.
        if (relationSelectorPopupWindow == null)
            relationSelectorPopupWindow = new RelationSelectorPopup(visitActivity(), new RelationSelectorPopup.RelationSelectedListener() {
                @Override
                public void onRelationSelected(OptionItem relation) {
                    params.relation(relation.getValue() + "");
                    childRelation.setText(relation.getLabel());
                }
            }, RelationOptions.getRelation(1));
        // Skips the show call when the popup is already visible, so a second tap does not show it
        // twice.
        if (!relationSelectorPopupWindow.isShowing()) {
            relationSelectorPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    private void displayPhotoSelectorWindow(View view) {
        // Built lazily on the first tap; its two callbacks lead to the camera path or the album
        // path.
        if (photoSelectorPopupWindow == null)
            photoSelectorPopupWindow = new PhotoSelectorPopupWindow(visitActivity(), new PhotoSelectorPopupWindow.PhotoSelectorCallback() {
                @Override
                public void takePhoto() {
                    photo();
                }

                @Override
                public void chooseFromAlbum() {
                    // The result comes back in onActivityResult under CHOOSE_REQUEST. Passing
                    // selectList preselects the previous pick.
                    PictureSelector.create(AddChildActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(true)
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .hideBottomControls(true)
                            .isGif(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)
                            .selectionMedia(selectList)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        if (!photoSelectorPopupWindow.isShowing()) {
            photoSelectorPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Captures into a new file under a temp folder of external storage, named by the current time
     * in milliseconds so each shot gets its own name. Missing parent folders are created first.
     * Compression and options must be configured on the TakePhoto instance before the capture
     * starts; the cropped and compressed result comes back in takeSuccess.
     */
    public void photo() {
        takePhoto = getTakePhoto();
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Crops to an 800 by 800 output using the library's own crop screen.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configCompress(TakePhoto takePhoto) {//图片压缩到100KB以内 最长边800
        // 100 * 1024 = 102400 bytes is the size limit, and 800 pixels is the limit on the longest
        // side.
        int maxSize = 100 * 1024;
        int width = 800;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    private void displaySexSelectorPopupWindow(View v) {
        // Built once with Male as the default; the gender's numeric value goes into the builder as
        // a string, and its label goes into the view.
        if (sexSelectorPopupWindow == null)
            sexSelectorPopupWindow = new SexSelectorPopupWindow(visitActivity(), SexSelectorPopupWindow.Gender.Male, new SexSelectorPopupWindow.OnSexSelectListener() {
                @Override
                public void onSexSelected(SexSelectorPopupWindow.Gender gender) {
                    params.sex(gender.getValue() + "");
                    childSex.setText(gender.getLabel());
                }
            });
        if (!sexSelectorPopupWindow.isShowing()) {
            // Reset to Male on each opening, so a previous choice is not shown as selected.
            sexSelectorPopupWindow.setSelectedGender(SexSelectorPopupWindow.Gender.Male);
            sexSelectorPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    private void displayBirthdayView() {
        timePickerView.show();
    }

    private void displayGradesPickerWindow() {
        // Created once. Passing the parallel stage and grade lists with linkage true makes the
        // second column follow the chosen stage; the third index is ignored.
        if (gradesPickersWindow == null) {
            gradesPickersWindow = new OptionsPickerView<>(this);
            gradesPickersWindow.setPicker(GradeOptions.getStages(), GradeOptions.getGradesByStage(), true);
            gradesPickersWindow.setCyclic(false);
            gradesPickersWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // For the first stage the grade entry is empty, so the stored name is just the
                    // stage label.
                    params.grade(GradeOptions.getGradeName(options1, options2));
                    childGrade.setText(GradeOptions.getGradeName(options1, options2));
                }
            });
        }
        gradesPickersWindow.show();
    }

    private void displayPhotos(final String path) {
        if (!TextUtils.isEmpty(path)) {
            // Posts both the builder write and the image load to the UI thread, whichever thread
            // calls this.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    params.avatar(path);
                    ImageLoader.load(ParentApplication.getContext(), "file://" + path, childHead, new RequestOptions().error(R.mipmap.ic_default_child));
                }
            });
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed file path configured in configCompress.
        displayPhotos(result.getImage().getCompressPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is paired with one result code sent back by the matching edit screen;
        // any other result code, or missing data, leaves the current values unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                if (resultCode == 8 && data != null) {
                    String name = data.getStringExtra("CHILD_NAME");
                    params.name(name);
                    childName.setText(name);
                }
                break;
            case 37:
                if (resultCode == 38 && data != null) {
                    String name = data.getStringExtra("CHILD_SCHOOL");
                    String schoolId = data.getStringExtra("CHILD_SCHOOL_ID");
                    params.studentSchoolName(name);
                    params.studentSchoolId(schoolId);
                    childSchool.setText(name);
                }
                break;
            case 39:
                if (resultCode == 40 && data != null) {
                    String telephone = data.getStringExtra("CHILD_PHONE");
                    params.telephone(telephone);
                    phone.setText(telephone);
                }
                break;
            case 41:
                // The guardian screen answers with 48, not the next number after its request code
                // as the other screens do.
                if (resultCode == 48 && data != null) {
                    String name = data.getStringExtra("CHILD_GUARDIAN_NAME");
                    params.contacter(name);
                    guardian.setText(name);
                }
                break;
            // result of the album picker
            case PictureConfig.CHOOSE_REQUEST:
                // Replaces selectList so the next gallery opening preselects this pick. With
                // single selection the loop normally runs once; if several items came back, the
                // last one's path would be the one kept.
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    displayPhotos(media.getCompressPath());
                }
                break;
        }
    }

    @Override
    public void setSuccessResult() {
        // Returns result code 6 to the caller, then closes the screen.
        setResult(6);
        finish();
    }
}
