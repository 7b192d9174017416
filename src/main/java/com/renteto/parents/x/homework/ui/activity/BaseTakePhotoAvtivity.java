/*
 * Wires the TakePhoto library into an MVP base activity so that subclasses can pick or capture
 * photos. A single TakePhoto instance is created lazily by getTakePhoto() and proxied through
 * TakePhotoInvocationHandler with this activity as its InvokeListener. The activity forwards
 * onCreate, onSaveInstanceState and onActivityResult to that instance. invoke() checks runtime
 * permissions and parks the call while the answer is pending, and onRequestPermissionsResult hands
 * the parked call back to PermissionManager. The take-result callbacks here only log, so
 * subclasses override them to act on results.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

public class BaseTakePhotoAvtivity<V extends BaseView, P extends BasePresenter<V>>extends BaseMvpActivity<V, P> implements
        TakePhoto.TakeResultListener, InvokeListener {	
	

	private static final String TAG = "BaseTakePhotoAvtivity";

	@Override
	protected void onViewCreated() {

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getTakePhoto() creates the instance here, before super.onCreate, so the library restores
		// its saved state before the base activity builds its views.
		getTakePhoto().onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
	}


	@Override
	public void takeSuccess(TResult result) {

		// Only the compressed path of the first image is logged.
		Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
	}	
	
	@Override
	public void takeFail(TResult result, String msg) {
		Log.i(TAG, "takeFail:" + msg);
	}	
	
	@Override
	public void takeCancel() {
		Log.i(TAG,getResources().getString(R.string.msg_operation_canceled));
	}
	
	/**
	 * Holds the call that was waiting for a permission answer; onRequestPermissionsResult reads it
	 * back. It keeps the last WAIT call until another WAIT replaces it.
	 */
	private InvokeParam invokeParam;
	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		// Only a WAIT result parks the call; any other type is returned without touching the
		// field.
		if(PermissionManager.TPermissionType.WAIT.equals(type)){
			this.invokeParam = invokeParam;
		}
		return type;
	}
	
	private TakePhoto takePhoto;	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		getTakePhoto().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		getTakePhoto().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the call parked by invoke(); if invoke() never returned WAIT, this is still null.
		PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
	}

	/**
	 * 获取TakePhoto实例
	 */
	public TakePhoto getTakePhoto(){
		if (takePhoto==null){
			// TakePhotoImpl gets this activity as both context and result listener, and the
			// handler binds it with this activity as the InvokeListener.
			takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
		}
		return takePhoto;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected P createPresenter() {
		return null;
	}

}
