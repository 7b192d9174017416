/*
 * Plays a media file into a WebRTC surface with a drawing pad laid over it, and can show a room
 * member's video in a draggable full-screen panel. initViews creates one EGL context that both
 * renderers share. onStart starts playback and shows a loading animation, which the first rendered
 * frame hides before refreshing the panel. Static flags in RoomState decide whether the pad and
 * the panel show. onStop and onDestroyView undo what onStart and initViews set up, and callers
 * reach one shared fragment through getInstance until its view is destroyed.
 */
package com.zalnotra.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.talmeno.common.ToolsType;
import com.talmeno.common.VideoPaint;
import com.talmeno.manage.SharePadMgr;
import com.zalnotra.R;
import com.zalnotra.room.AppConfig;
import com.zalnotra.room.RoomManager;
import com.zalnotra.common.RoomState;
import com.zalnotra.viewutils.FloatingDragHelper;
import com.zalnotra.viewutils.VideoViewHelper;
import com.velmeren.room.RoomUser;
import com.velmeren.room.TKRoomManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.EglRenderer;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

public class MoviePlayerFragment extends BaseFragment {

	public int screenWidth, screenHeight;

	private SurfaceViewRenderer mp4Renderer;
	private RelativeLayout loadingLayout;
	private ImageView loadingImage;


	/**
	 * Registered in each onStart and removed in onStop, so starts and stops stay paired and
	 * listeners do not pile up on the renderer.
	 */
	private EglRenderer.FrameListener frameListener;

	private VideoPaint videoPaint;

	/**
	 * One EGL context backs both renderers, and onDestroyView releases the renderers before
	 * releasing it.
	 */
	private EglBase eglBase;

	private SurfaceHolder.Callback surfaceCallback;

	private RelativeLayout fullscreenLayout;
	private SurfaceViewRenderer fullscreenRenderer;
	private ImageView fullscreenBackground;
	private ImageView fullscreenImage;
	/**
	 * Kept so that params passed to setVideoLayoutParams before these views exist can still be
	 * applied in initViews.
	 */
	private RelativeLayout.LayoutParams fullscreenParams;

	/**
	 * Remembered by playFile2 so that each onStart can start the same file again.
	 */
	private String filePath;
	
	/**
	 * Returned by getInstance and cleared in onDestroyView, after which getInstance builds a new
	 * fragment.
	 */
	private static MoviePlayerFragment instance = null;

	@Override
	protected int getLayoutId() {
		return R.layout.tk_fragment_movie;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The pad is set up here because initViews reads videoPaint and needs it to exist.
		View view = inflater.inflate(getLayoutId(), container, false);
		videoPaint = (VideoPaint) view.findViewById(R.id.videoPaint);
		videoPaint.setPadMgr(SharePadMgr.getInstance());
		videoPaint.setContext(getActivity());
		videoPaint.setSoundEffectsEnabled(false);
		videoPaint.requestParentFocus(false);
		videoPaint.setToolsType(ToolsType.defaule);
		return view;
	}

	@Override
	protected void initViews(View view) {


		mp4Renderer = (SurfaceViewRenderer) view.findViewById(R.id.suf_mp4);
		eglBase = EglBase.create();
		mp4Renderer.init(eglBase.getEglBaseContext(), null);
		loadingLayout = (RelativeLayout)view.findViewById(R.id.re_laoding);
		loadingImage = (ImageView) view.findViewById(R.id.loadingImageView);

		fullscreenLayout = (RelativeLayout)view.findViewById(R.id.rel_fullscreen_mp4videoitem);
		fullscreenRenderer = (SurfaceViewRenderer) fullscreenLayout.findViewById(R.id.fullscreen_sf_video);
		fullscreenRenderer.init(eglBase.getEglBaseContext(), null);
		fullscreenBackground = (ImageView)fullscreenLayout.findViewById(R.id.fullscreen_bg_video_back);
		fullscreenImage = (ImageView)fullscreenLayout.findViewById(R.id.fullscreen_img_video_back);

		// INVISIBLE rather than GONE keeps the pad's space in the layout, so showing it later does
		// not shift the views around it.
		if (RoomState.isVideoWhiteboardOpen) {
			videoPaint.setVisibility(View.VISIBLE);
		} else {
			videoPaint.setVisibility(View.INVISIBLE);
		}

		if (fullscreenParams != null){
			fullscreenRenderer.setLayoutParams(fullscreenParams);
			fullscreenBackground.setLayoutParams(fullscreenParams);
			fullscreenImage.setLayoutParams(fullscreenParams);
		}

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		if (fullscreenLayout != null){
			FloatingDragHelper.getInstance().setScreenSize(screenWidth,screenHeight);
			FloatingDragHelper.getInstance().attach(fullscreenLayout);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Starts playback at once and stores the path for later onStart calls; initViews must already
	 * have set mp4Renderer.
	 */
	public void playFile2(String filePath) {
		this.filePath = filePath;
		TKRoomManager.getInstance().playFile(filePath, mp4Renderer);
	}

	/**
	 * 单例模式声明
	 *
	 */
	public static MoviePlayerFragment getInstance(){
		synchronized (MoviePlayerFragment.class) {
			if (instance == null) {
				instance = new MoviePlayerFragment();
			}
			return instance;
		}
	}

	public void hideFullscreen() {
		fullscreenRenderer.setVisibility(View.GONE);
		VideoViewHelper.setVideoLayout(fullscreenLayout, null, false);
	}


	public void updateFullscreen (boolean isScreenShare, int role) {
		VideoViewHelper.setBackgroundVisibility(fullscreenLayout, isScreenShare, role);
	}

	public void showFullscreenUser (String peerId) {
		if (fullscreenRenderer != null) {
			VideoViewHelper.setVideoLayout(fullscreenLayout, TKRoomManager.getInstance().getUser(peerId), true);
		}
	}

	/**
	 * Same as showFullscreenUser, except the caller chooses the visibility; both do nothing until
	 * initViews has set fullscreenRenderer.
	 */
	public void setFullscreenUser(String peerId, boolean visible){
		if (fullscreenRenderer != null) {
			VideoViewHelper.setVideoLayout(fullscreenLayout, TKRoomManager.getInstance().getUser(peerId), visible);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The loading layer stays up until the frame listener below sees a frame.
		loadingLayout.setVisibility(View.VISIBLE);

		Glide.with(getActivity()).asGif().load(Integer.valueOf(R.drawable.tk_loading)).into(loadingImage);

		if (filePath != null) {
			mp4Renderer.setScalingType( RendererCommon.ScalingType.SCALE_ASPECT_FIT);
			TKRoomManager.getInstance().playFile(filePath, mp4Renderer);
			mp4Renderer.requestLayout();

			surfaceCallback = new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {

				}
				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
					// Resizes the pad to the new surface width and height each time the surface
					// changes, so the pad keeps the size of the video area.
					videoPaint.setPadSizeAndMode(3, width, height);
				}
				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {

				}
			};
			mp4Renderer.getHolder().addCallback(surfaceCallback);
			// The file surface stays below the media overlay layer, while the full-screen renderer
			// is put on top so the panel's video shows above the file.
			mp4Renderer.setZOrderMediaOverlay(false);

			fullscreenRenderer.setZOrderOnTop(true);
			fullscreenRenderer.setZOrderMediaOverlay(true);
			fullscreenRenderer.requestLayout();
		}
		frameListener = new EglRenderer.FrameListener() {
			@Override
			public void onFrame(Bitmap bitmap) {
				// The callback is posted to the UI thread because view changes must run there.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadingLayout.setVisibility(View.GONE);
						updateFullscreenVideo();
					}
				});
			}
		};

		mp4Renderer.addFrameListener(frameListener, 0f);
	}

	public void updateFullscreenVideo(){

		// The panel shows only when the room is in full-screen mode and the app config allows
		// full-screen video.
		if (RoomState.isFullScreen && AppConfig.isFullScreenVideoEnabled()) {
			fullscreenLayout.setVisibility(View.VISIBLE);
			fullscreenRenderer.setZOrderMediaOverlay(true);
			fullscreenRenderer.setVisibility(View.VISIBLE);

			// In room type 0, a local user whose role is not 2 gets the first playing user with
			// role 2; if none is playing, roomUser stays null and that null is what goes to the
			// helper.
			if (RoomManager.getInstance().getRoomType() == 0
					&& TKRoomManager.getInstance().getMySelf().role != 2) {

				// 查找学生（role 2）
				RoomUser roomUser = null;
				for (int i = 0; i < RoomState.playingUsers.size(); i++) {
					if (2 == RoomState.playingUsers.get(i).role) {
						roomUser = RoomState.playingUsers.get(i);
						break;
					}
				}
				VideoViewHelper.setVideoLayout(fullscreenLayout, roomUser, true);
			}else {
				// Otherwise the first playing user with role 0 is played into the full-screen
				// renderer; if there is none, nothing is played.
				for (int i = 0; i < RoomState.playingUsers.size(); i++) {
					if (RoomState.playingUsers.get(i).role == 0) {
						TKRoomManager.getInstance().playVideo(RoomState.playingUsers.get(i).peerId, fullscreenRenderer, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
						break;
					}
				}
			}
		}
	}

	@Override
	public void onStop() {
		// The listener and the callback are removed and nulled, so the next onStart can add fresh
		// ones without stacking them.
		if (mp4Renderer != null && frameListener != null) {
			mp4Renderer.removeFrameListener(frameListener);
			frameListener = null;
		}
		if (mp4Renderer != null && surfaceCallback != null) {
			mp4Renderer.getHolder().removeCallback(surfaceCallback);
			surfaceCallback = null;
		}
		
		loadingLayout.setVisibility(View.GONE);
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		FloatingDragHelper.getInstance().snapToBottomRight();
		
		RoomState.cachedJsonArray = new JSONArray();
		if (mp4Renderer != null) {
			mp4Renderer.release();
			mp4Renderer = null;
		}
		if (fullscreenRenderer != null) {
			fullscreenRenderer.release();
		}
		if (eglBase != null) {
			eglBase.release();
			eglBase = null;
		}
		if (videoPaint != null) {
			videoPaint = null;
		}
		// Clearing the singleton makes the next getInstance create a new fragment instead of
		// returning one whose renderers are released.
		instance = null;
		super.onDestroyView();
	}

	@Override
	protected void onRoomMessage(final boolean isDel, String msgId, final String msgName, long ts,
			Object msgInfo, String fromId, String associatedMsgId, String associatedUserId, JSONObject properties) {
		if (getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// For a VideoWhiteboard message, a deletion takes the file surface out of the
					// overlay and top layers and shows the pad; any other event for it clears the
					// pad.
					if (isDel){
						if (msgName.equals("VideoWhiteboard")){
							if (videoPaint != null) {

								if (mp4Renderer != null){
									mp4Renderer.setZOrderMediaOverlay(false);
									mp4Renderer.setZOrderOnTop(false);
								}
								videoPaint.setVisibility(View.VISIBLE);
							}
						}

					}else {
						if (msgName.equals("VideoWhiteboard")) {
							if (videoPaint != null) {
								videoPaint.clearPab();
							}

						}
					}

				}
			});
		}
	}

	@Override
	protected void onRoomJoined() {
		if (getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}

	@Override
	protected void onRoomLeft() {
		if (getActivity() != null){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}

	@Override
	protected void onRoomClosed() {

	}

	public void setVideoLayoutParams (RelativeLayout.LayoutParams layoutParams) {
		fullscreenParams = layoutParams;
		// The params take effect now only when all three views exist; otherwise initViews applies
		// the stored copy.
		if (fullscreenRenderer != null && fullscreenBackground != null && fullscreenImage != null) {
			fullscreenRenderer.setLayoutParams(layoutParams);
			fullscreenBackground.setLayoutParams(layoutParams);
			fullscreenImage.setLayoutParams(layoutParams);
		}
	}
}
