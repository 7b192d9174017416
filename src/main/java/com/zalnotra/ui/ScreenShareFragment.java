/*
 * Shows a shared screen stream in a WebRTC surface, with one fragment reached through getInstance.
 * playScreen2 records the stream id and plays it, and onStart plays it again on every start.
 * onDestroyView releases the renderer and its EGL context and clears the singleton.
 */
package com.zalnotra.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnotra.R;
import com.velmeren.room.TKRoomManager;

import org.tkwebrtc.EglBase;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

public class ScreenShareFragment extends Fragment {

	private SurfaceViewRenderer renderer;
	private String screenId;
	private View rootview;
	private EglBase eglBase;

	private static ScreenShareFragment instance = null;

	public void playScreen2(String screenId) {
		this.screenId = screenId;
		TKRoomManager.getInstance().playScreen(screenId, renderer);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 单例模式声明
	 *
	 */
	public static ScreenShareFragment getInstance(){
		synchronized (ScreenShareFragment.class) {
			if (instance == null) {
				instance = new ScreenShareFragment();
			}
			return instance;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The root view is inflated, and the renderer set up, only when no view is kept. Later calls
		// before the view is destroyed return the same view object.
		if(rootview == null){
			rootview = inflater.inflate(R.layout.tk_fragment_screen, null);
			rootview.bringToFront();
			renderer = (SurfaceViewRenderer) rootview.findViewById(R.id.suf_mp4);
			eglBase = EglBase.create();
			renderer.init(eglBase.getEglBaseContext(), null);
			// The screen surface is placed in the media overlay layer so that it draws above other
			// surfaces in the window.
			renderer.setZOrderMediaOverlay(true);
		}else {
			//防止重复加载fragment导致报错
			ViewGroup p = (ViewGroup) rootview.getParent();
			// A view can have only one parent, so a kept view is detached from its old container
			// before it is returned again.
			if (p != null) {
				p.removeView(rootview);
			}
		}
		return rootview;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Hardware scaling and aspect-fit are set before playing again; with no stored id, nothing
		// starts.
		if (screenId != null) {
			renderer.setEnableHardwareScaler(true);
			renderer.setScalingType( RendererCommon.ScalingType.SCALE_ASPECT_FIT);
			TKRoomManager.getInstance().playScreen(screenId, renderer);
			renderer.requestLayout();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		if (renderer != null) {
			renderer.release();
			renderer = null;
		}
		if (eglBase != null) {
			eglBase.release();
			eglBase = null;
		}
		// Dropping the root view makes the next onCreateView inflate a new one and set up a fresh
		// renderer.
		rootview = null;
		super.onDestroyView();
		instance = null;
	}

}
