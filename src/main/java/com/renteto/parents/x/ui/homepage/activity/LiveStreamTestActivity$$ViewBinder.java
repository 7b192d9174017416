/*
 * Copies ten views from LiveStreamTestActivity's layout into the activity's fields on bind and
 * clears them on unbind. Every lookup uses findRequiredView, so the layout must contain each
 * listed id. The fields it writes must stay visible to this class in the same package.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LiveStreamTestActivity$$ViewBinder<T extends LiveStreamTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the Finder searches. The same local view is reused for each lookup.
   * castView converts the found view to the field's declared type, so a view whose type does not
   * match that field fails here, during binding. The quoted description names the field in the
   * error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.gs_bnt_room_join, "field 'gs_bnt_room_join'");
    target.gs_bnt_room_join = finder.castView(view, R.id.gs_bnt_room_join, "field 'gs_bnt_room_join'");
    // The descriptions use field names rather than ids, so gs_domin shows up in errors as
    // mEditDomain.
    view = finder.findRequiredView(source, R.id.gs_domin, "field 'mEditDomain'");
    target.mEditDomain = finder.castView(view, R.id.gs_domin, "field 'mEditDomain'");
    view = finder.findRequiredView(source, R.id.gs_numble, "field 'mEditNumber'");
    target.mEditNumber = finder.castView(view, R.id.gs_numble, "field 'mEditNumber'");
    view = finder.findRequiredView(source, R.id.gs_account, "field 'mEidtAccount'");
    target.mEidtAccount = finder.castView(view, R.id.gs_account, "field 'mEidtAccount'");
    view = finder.findRequiredView(source, R.id.gs_account_psw, "field 'mEidtAccountPwd'");
    target.mEidtAccountPwd = finder.castView(view, R.id.gs_account_psw, "field 'mEidtAccountPwd'");
    view = finder.findRequiredView(source, R.id.gs_nickroom, "field 'mEditNickName'");
    target.mEditNickName = finder.castView(view, R.id.gs_nickroom, "field 'mEditNickName'");
    view = finder.findRequiredView(source, R.id.gs_nickname_psw, "field 'mEditJoinPwd'");
    target.mEditJoinPwd = finder.castView(view, R.id.gs_nickname_psw, "field 'mEditJoinPwd'");
    view = finder.findRequiredView(source, R.id.gs_k, "field 'mEditK'");
    target.mEditK = finder.castView(view, R.id.gs_k, "field 'mEditK'");
    view = finder.findRequiredView(source, R.id.gs_userId, "field 'mEditUserId'");
    target.mEditUserId = finder.castView(view, R.id.gs_userId, "field 'mEditUserId'");
  }

  /**
   * Sets all ten fields to null so the activity no longer holds its views; any use of these fields
   * after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.gs_bnt_room_join = null;
    target.mEditDomain = null;
    target.mEditNumber = null;
    target.mEidtAccount = null;
    target.mEidtAccountPwd = null;
    target.mEditNickName = null;
    target.mEditJoinPwd = null;
    target.mEditK = null;
    target.mEditUserId = null;
  }
}
