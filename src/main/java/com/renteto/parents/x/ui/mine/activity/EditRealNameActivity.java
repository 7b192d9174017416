/*
 * Lets the user edit their real name. Because ButterKnife binding is turned off here,
 * onViewCreated finds the XEditText by id. It then fills the field from UserSession and sends the
 * typed text to EditRealNamePresenter on each throttled tap of the save view. When the presenter
 * reports success through setSuccessResult, the activity sets result code 20 for the caller that
 * started it with request code 19, then closes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.EditRealNamePresenter;
import com.renteto.parents.x.ui.mine.view.EditRealNameView;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class EditRealNameActivity extends BaseMvpActivity<EditRealNameView,EditRealNamePresenter> implements EditRealNameView {

    XEditText realName;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, EditRealNameActivity.class);
        // Started for a result, so the calling activity's onActivityResult receives the code set
        // in setSuccessResult.
        activity.startActivityForResult(intent, 19);
    }


    @Override
    protected EditRealNamePresenter createPresenter() {
        return new EditRealNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_realname;
    }

    @Override
    protected boolean butterKnifeEnabled() {
        return false;
    }


    @Override
    protected void onViewCreated() {
        realName = (XEditText) findViewById(R.id.realName);
        // Each tap that passes RxTransformers.throttleClicks sends the field's current text to the
        // presenter, with no checks done here.
        addViewSubscription(
                RxView.clicks(findViewById(R.id.save))
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                _presenter.updateRealName(realName.getText().toString());
                            }
                        })
        );

        String currentName = UserSession.getRealName();
        // A null name from the session becomes an empty string, so the length check and setText
        // below always get a value.
        if (null == currentName) currentName = "";
        // The limit is the larger of 10 and the stored name's length. A 14-character name gets a
        // limit of 14, so the filter does not cut it when it is set; an empty or 6-character name
        // gets 10.
        int length = currentName.length() > 10 ? currentName.length() : 10;
        realName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        realName.setText(currentName);
    }

    @Override
    public void setSuccessResult() {
        setResult(20);
        finish();
    }
}
