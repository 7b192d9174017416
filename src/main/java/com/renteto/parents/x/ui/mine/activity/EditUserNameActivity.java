/*
 * Lets the user edit their user name. Since ButterKnife binding is off, views are found with
 * findViewById. The field is filled from UserSession, and each throttled tap on the save view
 * passes both the typed name and the name read at startup to EditUserNamePresenter. On success,
 * setSuccessResult sets result code 18 for the caller that used request code 17 and finishes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.EditUserNamePresenter;
import com.renteto.parents.x.ui.mine.view.EditUserNameView;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class EditUserNameActivity extends BaseMvpActivity<EditUserNameView,EditUserNamePresenter> implements EditUserNameView {

    XEditText userName;
    /**
     * The user name read from UserSession in onViewCreated, passed to the presenter with the
     * edited text. Unlike the text shown in the field, it can still be null.
     */
    private String oldUserName;


    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        activity.startActivityForResult(intent, 17);
    }


    @Override
    protected EditUserNamePresenter createPresenter() {
        return new EditUserNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected boolean butterKnifeEnabled() {
        return false;
    }



    @Override
    protected void onViewCreated() {
        userName = (XEditText) findViewById(R.id.userName);
        addViewSubscription(
                RxView.clicks(findViewById(R.id.save))
                        .compose(RxTransformers.<Void>throttleClicks())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Reads oldUserName when the tap happens; it is assigned later in
                                // onViewCreated, but that runs before any tap can arrive.
                                _presenter.updateUserName(userName.getText().toString(),oldUserName);
                            }
                        })
        );

        oldUserName = UserSession.getUserName();
        String currentName = oldUserName;
        if (null == currentName) currentName = "";
        // Same rule as the real-name screen: the limit is the larger of 10 and the current length,
        // so a 12-character name keeps all 12 characters and an empty one allows 10.
        int length = currentName.length() > 10 ? currentName.length() : 10;
        userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        userName.setText(currentName);
    }

    @Override
    public void setSuccessResult() {
        setResult(18);
        finish();
    }
}
