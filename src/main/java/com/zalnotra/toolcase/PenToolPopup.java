/*
 * Builds a pen-settings popup from one inflated layout and reports the user's choices through a
 * single PenSelectListener. Four pen-type icons set penType, a seek bar sets the stroke width, and
 * an embedded ColorSelectorView forwards picked colors. The constructor builds and configures the
 * PopupWindow once; showAt then places it beside an anchor and dismiss hides it. setPenListener
 * can only be called after construction, so events fired while the view is built reach no
 * listener, and every callback checks for a null listener.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.talmeno.common.ToolsPenType;
import com.zalnotra.R;
import com.zalnotra.ui.ColorSelectorView;

public class PenToolPopup {

	private Context context;
	private PopupWindow popupWindow;

	private LinearLayout frameLayout;

	/**
	 * Static, so it is shared by all instances; the seek bar overwrites it with progress plus 8,
	 * and the setProgress(10) call during construction already sets it to 18.
	 */
	public static int strokeWidth = 10;
	/**
	 * Changed only by the four icon click handlers, each of which also reports the new value to
	 * the listener.
	 */
	public ToolsPenType penType = ToolsPenType.fountainPen;
	public ColorSelectorView colorSelector;
	private int initialColor = Color.WHITE;
	private PenSelectListener listener;

	/**
	 * up_boolean picks which pointer arrow image is made visible, and isTeacher shows or hides the
	 * row of pen-type icons; the popup window is fully configured when this returns.
	 */
	public PenToolPopup(Context mContext, boolean up_boolean, boolean isTeacher, int initialColor) {

		this.context = mContext;
		this.initialColor = initialColor;
		buildView(up_boolean, isTeacher, initialColor);
	}

	public void setPenListener(PenSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Given to the color selector in buildView; picked colors are dropped until a
	 * PenSelectListener has been set.
	 */
	ColorSelectorView.ColorSelectResultListener colorListener = new ColorSelectorView.ColorSelectResultListener() {

		@Override
		public void onColorSelected(int color) {

			if (listener != null) {
				listener.onColorChanged(color);
			}

		}
	};

	private void buildView(boolean up_boolean, boolean isTeacher, int initialColor) {
		// Inflated with no parent; the content's size comes from the measure call further down.
		View hostView = LayoutInflater.from(context).inflate(R.layout.tk_item_pen, null, false);

		// 获取控件引用
		frameLayout = (LinearLayout) hostView.findViewById(R.id.frame_ll);
		final ImageView fountainPenView = (ImageView) hostView.findViewById(R.id.iv_frame_fountainPen);
		final ImageView nitePenView = (ImageView) hostView.findViewById(R.id.iv_frame_nitePen);
		final ImageView lineView = (ImageView) hostView.findViewById(R.id.iv_frame_line);
		final ImageView arrowsView = (ImageView) hostView.findViewById(R.id.iv_frame_arrows);
		final ImageView rightArroesIV = (ImageView) hostView.findViewById(R.id.frame_right_arrows);
		final ImageView bottomArroesIV = (ImageView) hostView.findViewById(R.id.frame_bottom_arrows);
		LinearLayout pens_top = (LinearLayout) hostView.findViewById(R.id.frame_pens_top);

		if (up_boolean) {
			rightArroesIV.setVisibility(View.VISIBLE);
		} else {
			bottomArroesIV.setVisibility(View.VISIBLE);
		}
		if (isTeacher) {
			pens_top.setVisibility(View.VISIBLE);
		} else {
			pens_top.setVisibility(View.GONE);
		}

		colorSelector = (ColorSelectorView) hostView.findViewById(R.id.pen_color_select);
		colorSelector.setColorSelectResultListen(colorListener);
		SeekBar seekBar = (SeekBar) hostView.findViewById(R.id.seek_bar);

		// Each of the four icon handlers sets penType, gives its own icon the selected drawable
		// and the other three the default one, so after any click exactly one icon looks selected.
		fountainPenView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				penType = ToolsPenType.fountainPen;

				fountainPenView.setImageResource(R.drawable.tk_frame_icon_pen_selected);
				nitePenView.setImageResource(R.drawable.tk_frame_icon_yingguangbi_default);
				lineView.setImageResource(R.drawable.tk_frame_icon_line_default);
				arrowsView.setImageResource(R.drawable.tk_frame_icon_jiantou_default);
				if (listener != null) {
					listener.onPenTypeChanged(penType);
				}

			}
		});

		nitePenView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				penType = ToolsPenType.nitePen;

				fountainPenView.setImageResource(R.drawable.tk_frame_icon_pen_default);

				nitePenView.setImageResource(R.drawable.tk_frame_icon_yingguangbi_selected);
				lineView.setImageResource(R.drawable.tk_frame_icon_line_default);
				arrowsView.setImageResource(R.drawable.tk_frame_icon_jiantou_default);

				if (listener != null) {
					listener.onPenTypeChanged(penType);
				}

			}
		});
		lineView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				penType = ToolsPenType.line;
				fountainPenView.setImageResource(R.drawable.tk_frame_icon_pen_default);

				nitePenView.setImageResource(R.drawable.tk_frame_icon_yingguangbi_default);
				lineView.setImageResource(R.drawable.tk_frame_icon_line_selected);
				arrowsView.setImageResource(R.drawable.tk_frame_icon_jiantou_default);
				if (listener != null) {
					listener.onPenTypeChanged(penType);
				}

			}
		});
		arrowsView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				penType = ToolsPenType.arrows;

				fountainPenView.setImageResource(R.drawable.tk_frame_icon_pen_default);
				nitePenView.setImageResource(R.drawable.tk_frame_icon_yingguangbi_default);
				lineView.setImageResource(R.drawable.tk_frame_icon_line_default);
				arrowsView.setImageResource(R.drawable.tk_frame_icon_jiantou_selected);
				if (listener != null) {
					listener.onPenTypeChanged(penType);
				}

			}
		});

		// Maps progress to width by adding 8; with the maximum set to 92 below, widths run from 8
		// to 100. The start and stop of a drag report the same computed width again, but only
		// onProgressChanged updates strokeWidth.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

				strokeWidth = bar.getProgress() + 8;
				if (listener != null) {
					listener.onWidthChanged(strokeWidth);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				if (listener != null) {
					listener.onWidthChanged((bar.getProgress() + 8));
				}

			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				if (listener != null) {
					listener.onWidthChanged((bar.getProgress() + 8));
				}
			}
		});
		// Progress 10 gives a starting width of 18; this fires onProgressChanged while the
		// listener is still null, so only strokeWidth changes.
		seekBar.setProgress(10);
		seekBar.setMax(92);
		// Measuring with 0 (unspecified) specs gives the content its natural size, which showAt
		// reads to offset the popup before it has ever been laid out.
		hostView.measure(0, 0);

		if (popupWindow == null)
			popupWindow = new PopupWindow(context);


		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(hostView);
		// A transparent ColorDrawable gives the window a background without drawing anything
		// behind the content.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(false);

		popupWindow.setFocusable(true);

	}

	public interface PenSelectListener {
		public void onColorChanged(int color);

		public void onPenTypeChanged(ToolsPenType type);

		public void onWidthChanged(int width);
	}

	/**
	 * Offsets are relative to the anchor's bottom-left corner. With screenWidth 1000, an anchor
	 * 100 wide and 80 high, and content 300 by 200, xPosCenter is 450, so x is -750, and y is -(40
	 * + 100) = -140, which puts the popup's vertical center on the anchor's center.
	 */
	public void showAt(View anchor, int screenWidth, View view) {
		// Not reached after construction, because buildView always creates the window.
		if (popupWindow == null)
			return;

		int xPos = anchor.getWidth();
		int yPos = anchor.getHeight();
		int xPosCenter = (screenWidth - xPos) / 2;

		int contentWidth = popupWindow.getContentView().getMeasuredWidth();
		int contentHeight = popupWindow.getContentView().getMeasuredHeight();
		colorSelector.changeColorSelect();
		popupWindow.showAsDropDown(anchor, -(xPosCenter + contentWidth), -(yPos / 2 + contentHeight / 2));
	}

	public void dismiss() {
		if (popupWindow != null)
			popupWindow.dismiss();
	}

}
