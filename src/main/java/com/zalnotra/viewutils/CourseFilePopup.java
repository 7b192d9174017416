/*
 * Builds and shows a popup with two tabs, one listing documents and one listing media, each list
 * split into a class group and an admin group and sortable by time, type or name from its header.
 * initViews inflates the layout and wires the tab, header and photo button listeners; show then
 * wraps the inflated root in a new PopupWindow, loads both adapters from WhiteBoradConfig, applies
 * a time sort and displays the window. Each header click sorts the adapter's current lists through
 * SortFileUtil and hands the results back to the same adapter with setData, while the six
 * sort-state fields decide the direction. Photo button clicks and dismissal go out through the
 * PopupCallback set with setCallback.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.tools.ScreenScale;
import com.talmeno.utils.SortFileUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.FileExpandableListAdapter;
import com.zalnotra.adapter.MediaListAdapter;
import com.zalnotra.room.AppConfig;
import com.zalnotra.tools.CommonUtils;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on both tabs and both photo buttons; the header columns get their own anonymous
 * listeners instead.
 */
public class CourseFilePopup implements View.OnClickListener {

	private Activity activity;
	/**
	 * Inflated content that show places into each new PopupWindow; null until initViews has run.
	 */
	private View rootView;
	/**
	 * Created anew on every show call, and its null check is what gates initViews, so once show
	 * has run, later calls reuse rootView and every view found in it.
	 */
	private PopupWindow popupWindow;

	/**
	 * Both adapters are created in the constructor and outlive any single PopupWindow; show hands
	 * each of them the current window.
	 */
	private FileExpandableListAdapter docAdapter;
	private MediaListAdapter mediaAdapter;

	private LinearLayout courseLibraryTab;
	private LinearLayout mediaTab;
	private TextView courseLibraryLabel;
	private TextView mediaLabel;
	private View courseLibraryIndicator;
	private View mediaIndicator;
	private LinearLayout courseListLayout;
	private LinearLayout mediaListLayout;
	private LinearLayout tempLayout;

	private TextView docTimeLabel;
	private TextView docTypeLabel;
	private TextView docNameLabel;
	private ImageView docTimeArrow;
	private ImageView docTypeArrow;
	private ImageView docNameArrow;

	private TextView mediaTimeLabel;
	private TextView mediaTypeLabel;
	private TextView mediaNameLabel;
	private ImageView mediaTimeArrow;
	private ImageView mediaTypeArrow;
	private ImageView mediaNameArrow;

	private ExpandableListView courseListView;
	private ExpandableListView mediaListView;

	/**
	 * Optional; every use checks for null, so photo clicks and dismissal are silently dropped when
	 * none is set.
	 */
	private PopupCallback callback;

	/**
	 * Sort state per column. 0 means a header click does not sort. 1 and 2 alternate the direction
	 * on each click. A column leaves 0 only when a click on another column of the same list sets
	 * it to 1, when show() sets the document columns, or when switchTab(false) sets the media columns.
	 */
	int mediaTimeSort = 0;
	int mediaTypeSort = 0;
	int mediaNameSort = 0;
	int docTimeSort = 0;
	int docTypeSort = 0;
	int docNameSort = 0;

	public interface PopupCallback {
		void onDismissed();

		void onTakePhoto();

		void onChoosePhoto();
	}

	public CourseFilePopup(Activity activity) {
		this.activity = activity;
		docAdapter = new FileExpandableListAdapter(activity);
		mediaAdapter = new MediaListAdapter(activity);
	}

	public FileExpandableListAdapter getDocAdapter() {
		return docAdapter;
	}

	public MediaListAdapter getMediaAdapter() {
		return mediaAdapter;
	}

	public void setCallback(PopupCallback callback) {
		this.callback = callback;
	}

	/**
	 * Finds every view that switchTab, show and the header listeners touch, so it must run before
	 * any of them. It does nothing once show has created a window, because only popupWindow is
	 * checked.
	 */
	public void initViews() {
		if (popupWindow == null) {
			View contentView = LayoutInflater.from(activity).inflate(R.layout.tk_layout_course_popupwindow, null);
			ScreenScale.scaleView(contentView, "CoursePopupWindowUtils");

			courseLibraryTab = contentView.findViewById(R.id.ll_course_library);
			mediaTab = contentView.findViewById(R.id.ll_media);
			courseLibraryLabel = contentView.findViewById(R.id.tv_courselibrary_name);
			mediaLabel = contentView.findViewById(R.id.tv_media_name);
			courseLibraryIndicator = contentView.findViewById(R.id.view_courselibrary_point);
			mediaIndicator = contentView.findViewById(R.id.view_media_point);

			courseLibraryLabel.setText(R.string.doclist);
			courseLibraryTab.setOnClickListener(this);
			mediaTab.setOnClickListener(this);

			courseListLayout = contentView.findViewById(R.id.ll_course_list);
			mediaListLayout = contentView.findViewById(R.id.ll_media_list);
			tempLayout = contentView.findViewById(R.id.ll_temp);

			// Both headers reuse the same child ids, so each lookup is scoped to its own title
			// layout to get a separate set of labels, arrows and click areas.
			LinearLayout docTitle = contentView.findViewById(R.id.popup_file_title_layout);
			docTimeArrow = docTitle.findViewById(R.id.iv_time_sort);
			docTypeArrow = docTitle.findViewById(R.id.iv_type_sort);
			docNameArrow = docTitle.findViewById(R.id.iv_name_sort);
			docTimeLabel = docTitle.findViewById(R.id.txt_time_sort);
			docTypeLabel = docTitle.findViewById(R.id.txt_type_sort);
			docNameLabel = docTitle.findViewById(R.id.txt_name_sort);

			LinearLayout lltimeSort = docTitle.findViewById(R.id.ll_time_sort);
			LinearLayout lltypeSort = docTitle.findViewById(R.id.ll_type_sort);
			LinearLayout llnameSort = docTitle.findViewById(R.id.ll_name_sort);

			lltimeSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// From state 1 the time column sorts with ascending false and shows the down
					// arrow, then state 2 sorts with true and shows the up arrow; the type and
					// name columns pass the opposite flag for the same states. Example: after show
					// sets docTimeSort to 2, the first click sorts with true and sets it back to
					// 1.
					switch (docTimeSort) {
						case 0:
							break;
						case 1:
							sortByTime(false, docAdapter.getClassList(), docAdapter.getAdminList(), 0);
							docTimeArrow.setImageResource(R.drawable.tk_arrange_down);
							docTimeSort = 2;
							break;
						case 2:
							sortByTime(true, docAdapter.getClassList(), docAdapter.getAdminList(), 0);
							docTimeArrow.setImageResource(R.drawable.tk_arrange_up);
							docTimeSort = 1;
							break;
					}
					// Clicking one column resets the other two to 1, so their next click always
					// starts with the same direction, and clears their arrows and highlighting.
					docTypeSort = 1;
					docNameSort = 1;

					docTimeLabel.setTextAppearance(activity, R.style.course_sort_select);
					docTypeLabel.setTextColor(Color.WHITE);
					docNameLabel.setTextColor(Color.WHITE);

					docNameArrow.setImageResource(R.drawable.tk_arrange_none);
					docTypeArrow.setImageResource(R.drawable.tk_arrange_none);
				}
			});
			lltypeSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// State 1 sorts with ascending true here, the reverse of the time column,
					// although both show the down arrow.
					switch (docTypeSort) {
						case 0:
							break;
						case 1:
							sortByType(true, docAdapter.getClassList(), docAdapter.getAdminList(), 0);
							docTypeArrow.setImageResource(R.drawable.tk_arrange_down);
							docTypeSort = 2;
							break;
						case 2:
							sortByType(false, docAdapter.getClassList(), docAdapter.getAdminList(), 0);
							docTypeArrow.setImageResource(R.drawable.tk_arrange_up);
							docTypeSort = 1;
							break;
					}
					docTimeSort = 1;
					docNameSort = 1;

					docTimeLabel.setTextColor(Color.WHITE);
					docTypeLabel.setTextAppearance(activity, R.style.course_sort_select);
					docNameLabel.setTextColor(Color.WHITE);

					docNameArrow.setImageResource(R.drawable.tk_arrange_none);
					docTimeArrow.setImageResource(R.drawable.tk_arrange_none);
				}
			});
			llnameSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Same cycle as the type column, with name sorting.
					switch (docNameSort) {
						case 0:
							break;
						case 1:
							sortByName(true, docAdapter.getClassList(), docAdapter.getAdminList(), 0);
							docNameArrow.setImageResource(R.drawable.tk_arrange_down);
							docNameSort = 2;
							break;
						case 2:
							sortByName(false, docAdapter.getClassList(), docAdapter.getAdminList(), 0);
							docNameArrow.setImageResource(R.drawable.tk_arrange_up);
							docNameSort = 1;
							break;
					}
					docTimeSort = 1;
					docTypeSort = 1;

					docTimeLabel.setTextColor(Color.WHITE);
					docTypeLabel.setTextColor(Color.WHITE);
					docNameLabel.setTextAppearance(activity, R.style.course_sort_select);

					docTimeArrow.setImageResource(R.drawable.tk_arrange_none);
					docTypeArrow.setImageResource(R.drawable.tk_arrange_none);
				}
			});

			LinearLayout mediaTitle = contentView.findViewById(R.id.popup_media_title_layout);
			mediaTimeArrow = mediaTitle.findViewById(R.id.iv_time_sort);
			mediaTypeArrow = mediaTitle.findViewById(R.id.iv_type_sort);
			mediaNameArrow = mediaTitle.findViewById(R.id.iv_name_sort);
			lltimeSort = mediaTitle.findViewById(R.id.ll_time_sort);
			lltypeSort = mediaTitle.findViewById(R.id.ll_type_sort);
			llnameSort = mediaTitle.findViewById(R.id.ll_name_sort);

			// INVISIBLE rather than GONE keeps the space this view takes in the media header's
			// layout.
			LinearLayout media_tempview = mediaTitle.findViewById(R.id.ll_temp);
			media_tempview.setVisibility(View.INVISIBLE);

			mediaTimeLabel = mediaTitle.findViewById(R.id.txt_time_sort);
			mediaTypeLabel = mediaTitle.findViewById(R.id.txt_type_sort);
			mediaNameLabel = mediaTitle.findViewById(R.id.txt_name_sort);
			lltimeSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same scheme as the document columns, but type 1 makes the sort helpers write
					// the results to mediaAdapter.
					switch (mediaTimeSort) {
						case 0:
							break;
						case 1:
							sortByTime(false, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);
							mediaTimeArrow.setImageResource(R.drawable.tk_arrange_down);
							mediaTimeSort = 2;
							break;
						case 2:
							sortByTime(true, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);
							mediaTimeArrow.setImageResource(R.drawable.tk_arrange_up);
							mediaTimeSort = 1;
							break;
					}
					mediaTypeSort = 1;
					mediaNameSort = 1;

					mediaNameArrow.setImageResource(R.drawable.tk_arrange_none);
					mediaTypeArrow.setImageResource(R.drawable.tk_arrange_none);

					mediaTimeLabel.setTextAppearance(activity, R.style.course_sort_select);
					mediaTypeLabel.setTextColor(Color.WHITE);
					mediaNameLabel.setTextColor(Color.WHITE);
				}
			});
			lltypeSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (mediaTypeSort) {
						case 0:
							break;
						case 1:
							sortByType(true, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);
							mediaTypeArrow.setImageResource(R.drawable.tk_arrange_down);
							mediaTypeSort = 2;
							break;
						case 2:
							sortByType(false, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);
							mediaTypeArrow.setImageResource(R.drawable.tk_arrange_up);
							mediaTypeSort = 1;
							break;
					}
					mediaTimeSort = 1;
					mediaNameSort = 1;

					mediaNameArrow.setImageResource(R.drawable.tk_arrange_none);
					mediaTimeArrow.setImageResource(R.drawable.tk_arrange_none);

					mediaTimeLabel.setTextColor(Color.WHITE);
					mediaTypeLabel.setTextAppearance(activity, R.style.course_sort_select);
					mediaNameLabel.setTextColor(Color.WHITE);
				}
			});
			llnameSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (mediaNameSort) {
						case 0:
							break;
						case 1:
							sortByName(true, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);
							mediaNameArrow.setImageResource(R.drawable.tk_arrange_down);
							mediaNameSort = 2;
							break;
						case 2:
							sortByName(false, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);
							mediaNameArrow.setImageResource(R.drawable.tk_arrange_up);
							mediaNameSort = 1;
							break;
					}
					mediaTimeSort = 1;
					mediaTypeSort = 1;

					mediaTimeArrow.setImageResource(R.drawable.tk_arrange_none);
					mediaTypeArrow.setImageResource(R.drawable.tk_arrange_none);

					mediaTimeLabel.setTextColor(Color.WHITE);
					mediaTypeLabel.setTextColor(Color.WHITE);
					mediaNameLabel.setTextAppearance(activity, R.style.course_sort_select);
				}
			});

			courseListView = contentView.findViewById(R.id.lv_course_data);
			mediaListView = contentView.findViewById(R.id.lv_media_data);

			View takePhotoView = contentView.findViewById(R.id.popup_take_photo);
			View choosePhotoView = contentView.findViewById(R.id.popup_choose_photo);
			takePhotoView.setOnClickListener(this);
			choosePhotoView.setOnClickListener(this);

			// Starts on the document tab without sorting; media sorting and its header reset only
			// happen when switchTab(false) runs.
			switchTab(true);
			rootView = contentView;

			// roles 4 and 2 do not get the photo buttons; role 2 also has no media tab
			if (TKRoomManager.getInstance().getMySelf().role == 4
					|| TKRoomManager.getInstance().getMySelf().role == 2) {
				tempLayout.setVisibility(View.GONE);
			}
			if (TKRoomManager.getInstance().getMySelf().role == 2) {
				mediaTab.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the popup at the bottom right of anchor's window, with width and height passed
	 * straight to PopupWindow; touchTarget is only read by the touch interceptor. Each call builds
	 * a new window and reloads both adapters, so earlier sort choices are discarded and the
	 * document list starts sorted by time.
	 */
	public void show(View anchor, View touchTarget, int width, int height) {
		if (popupWindow == null) {
			initViews();
		}

		if (rootView != null) {
			popupWindow = new PopupWindow(width, height);
			popupWindow.setContentView(rootView);
			courseListView.setAdapter(docAdapter);
			mediaListView.setAdapter(mediaAdapter);

			// With admin files shown both groups receive data; otherwise the admin group gets an
			// empty list and group 0 of each list is expanded up front.
			if (AppConfig.isAdminFilesShown()) {
				docAdapter.setData(WhiteBoradConfig.getsInstance().getClassDocList(), WhiteBoradConfig.getsInstance().getAdminDocList());
				mediaAdapter.setData(WhiteBoradConfig.getsInstance().getClassMediaList(), WhiteBoradConfig.getsInstance().getAdminmMediaList());
			} else {
				docAdapter.setData(WhiteBoradConfig.getsInstance().getDocList(), new ArrayList<ShareDoc>());
				mediaAdapter.setData(WhiteBoradConfig.getsInstance().getMediaList(), new ArrayList<ShareDoc>());

				courseListView.expandGroup(0);
				mediaListView.expandGroup(0);
			}

			// Sorts what setData just loaded, reading it back through the adapter getters;
			// ascending false matches the down arrow and the state 2 set below.
			sortByTime(false, docAdapter.getClassList(), docAdapter.getAdminList(), 0);
			sortByTime(false, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);

			docTimeLabel.setTextAppearance(activity, R.style.course_sort_select);
			docTypeLabel.setTextColor(Color.WHITE);
			docNameLabel.setTextColor(Color.WHITE);
			docTimeArrow.setImageResource(R.drawable.tk_arrange_down);
			docNameArrow.setImageResource(R.drawable.tk_arrange_none);
			docTypeArrow.setImageResource(R.drawable.tk_arrange_none);

			// Only the document header states are set here. mediaTimeSort stays as it was until
			// switchTab(false) runs.
			docTimeSort = 2;
			docTypeSort = 1;
			docNameSort = 1;

			// On older Android versions PopupWindow only dismisses on outside touches when it has
			// a background, hence the empty BitmapDrawable next to setOutsideTouchable;
			// setFocusable(false) leaves key input with the activity.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);

			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (callback != null) {
						callback.onDismissed();
					}
				}
			});
			// Records into touchInside whether each touch lands inside touchTarget, and returns
			// false so the popup still handles the event, including outside-touch dismissal.
			popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					touchInside = CommonUtils.isTouchInView(event, touchTarget);
					return false;
				}
			});

			// The adapters receive the new window on each show, since the previous one has been
			// replaced.
			docAdapter.setPopupWindow(popupWindow);
			mediaAdapter.setPopupWindow(popupWindow);

			popupWindow.setAnimationStyle(R.style.three_popup_animation);
			popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		}
	}

	/**
	 * Last value written by the touch interceptor; true before any touch has been seen.
	 */
	boolean touchInside = true;

	/**
	 * Does nothing if show has never run; a real dismissal triggers the listener that forwards
	 * onDismissed to the callback.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Highlights the chosen tab, dims the other and swaps which list layout is visible. Only the
	 * media branch re-sorts: each time the media tab is chosen its list is sorted by time again
	 * and its header is reset to time selected with state 2, while choosing the document tab
	 * leaves document sorting as it was.
	 */
	public void switchTab(boolean isFileList) {
		if (isFileList) {
			courseLibraryTab.setBackgroundResource(R.drawable.tk_selector_library_default);
			courseLibraryIndicator.setBackgroundResource(R.drawable.tk_shape_popou_course_point_select);
			courseLibraryIndicator.setVisibility(View.VISIBLE);
			courseLibraryLabel.setTextAppearance(activity, R.style.three_color_chose_number);

			mediaTab.setBackgroundResource(R.drawable.tk_selector_library_select);
			mediaIndicator.setBackgroundResource(R.drawable.tk_shape_popou_course_point_default);
			mediaIndicator.setVisibility(View.GONE);
			mediaLabel.setTextAppearance(activity, R.style.course_white);

			courseListLayout.setVisibility(View.VISIBLE);
			mediaListLayout.setVisibility(View.GONE);
		} else {
			mediaTab.setBackgroundResource(R.drawable.tk_selector_library_default);
			mediaIndicator.setBackgroundResource(R.drawable.tk_shape_popou_course_point_select);
			mediaIndicator.setVisibility(View.VISIBLE);
			mediaLabel.setTextAppearance(activity, R.style.three_color_chose_number);

			courseLibraryTab.setBackgroundResource(R.drawable.tk_selector_library_select);
			courseLibraryIndicator.setBackgroundResource(R.drawable.tk_shape_popou_course_point_default);
			courseLibraryIndicator.setVisibility(View.GONE);
			courseLibraryLabel.setTextAppearance(activity, R.style.course_white);

			courseListLayout.setVisibility(View.GONE);
			mediaListLayout.setVisibility(View.VISIBLE);

			sortByTime(false, mediaAdapter.getClassList(), mediaAdapter.getAdminList(), 1);
			mediaTimeArrow.setImageResource(R.drawable.tk_arrange_down);
			mediaNameArrow.setImageResource(R.drawable.tk_arrange_none);
			mediaTypeArrow.setImageResource(R.drawable.tk_arrange_none);
			mediaTimeSort = 2;
			mediaTypeSort = 1;
			mediaNameSort = 1;

			mediaTimeLabel.setTextAppearance(activity, R.style.course_sort_select);
			mediaTypeLabel.setTextColor(Color.WHITE);
			mediaNameLabel.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Routes by view id: the two photo ids forward to the callback and the two tab ids switch
	 * tabs. Header columns have their own listeners and never reach here.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.popup_take_photo) {
			if (callback != null) {
				callback.onTakePhoto();
			}
		} else if (view.getId() == R.id.popup_choose_photo) {
			if (callback != null) {
				callback.onChoosePhoto();
			}
		} else if (view.getId() == R.id.ll_course_library) {
			switchTab(true);
		} else if (view.getId() == R.id.ll_media) {
			switchTab(false);
		}
	}


	// sort mode 1: by time
	private void sortByTime(final Boolean ascending, List<ShareDoc> classdocs, List<ShareDoc> admindocs, int type) {
		// Mode 1 is time; sortByType passes 2 and sortByName passes 3. The class list is sorted
		// with true as the last toSort argument and the admin list with false. type 0 writes both
		// results to docAdapter and any other value to mediaAdapter, replacing whatever lists that
		// adapter held.
		List<ShareDoc> sortedClassDocs = SortFileUtil.getInstance().toSort(1,
				ascending, classdocs, true);
		List<ShareDoc> sortedAdminDocs = SortFileUtil.getInstance().toSort(
				1, ascending, admindocs, false);
		if (type == 0) {
			docAdapter.setData(sortedClassDocs, sortedAdminDocs);
		} else {
			mediaAdapter.setData(sortedClassDocs, sortedAdminDocs);
		}
	}

	// sort mode 3: by name
	private void sortByName(final Boolean ascending, List<ShareDoc> classdocs, List<ShareDoc> admindocs, int type) {
		// Same flow as sortByTime, with toSort mode 3.
		List<ShareDoc> sortedClassDocs = SortFileUtil.getInstance().toSort(3,
				ascending, classdocs, true);
		List<ShareDoc> sortedAdminDocs = SortFileUtil.getInstance().toSort(
				3, ascending, admindocs, false);
		if (type == 0) {
			docAdapter.setData(sortedClassDocs, sortedAdminDocs);
		} else {
			mediaAdapter.setData(sortedClassDocs, sortedAdminDocs);
		}
	}

	// sort mode 2: by type
	private void sortByType(final Boolean ascending, List<ShareDoc> classdocs, List<ShareDoc> admindocs, int type) {
		// Same flow as sortByTime, with toSort mode 2.
		List<ShareDoc> sortedClassDocs = SortFileUtil.getInstance().toSort(2,
				ascending, classdocs, true);
		List<ShareDoc> sortedAdminDocs = SortFileUtil.getInstance().toSort(
				2, ascending, admindocs, false);
		if (type == 0) {
			docAdapter.setData(sortedClassDocs, sortedAdminDocs);
		} else {
			mediaAdapter.setData(sortedClassDocs, sortedAdminDocs);
		}
	}
}
