/*
 * Shows a popup listing sub-orders by their sub_goods_name so the user can pick one, and hands the
 * tapped item to an OnCourseSelectListener. The overridden getters give the window size and
 * layout, and onViewCreated wires the cancel button and the list found in the inflated layout.
 * setCourses then fills the list through a CourseAdapter it creates on first use. Showing dims the
 * activity background to half alpha and the dismiss listener restores it, so the two overrides
 * must stay paired.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.List;

/**
 * Desc        : 选择评价的课程
 */

public class EvaluationCoursePopup extends BasePopupWindow2 {

    private OnCourseSelectListener listener;
    private Button cancelButton;
    private ListView coursesList;
    private CourseAdapter adapter;

    public EvaluationCoursePopup(Activity activity, OnCourseSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getWindowWidth() {
        // Integer arithmetic gives four fifths of the screen width, so a 1080-pixel screen yields
        // 1080*4/5 = 864; the height only wraps the list content.
        return ScreenUtils2.getScreenWidth(baseActivity) * 4 / 5;
    }

    @Override
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_evaluation_courses;
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        // Restores the alpha lowered in showAtLocation, so it covers the cancel button and any
        // other dismiss() call.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }

    @Override
    protected void onViewCreated(View contentView) {
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        coursesList = (ListView) contentView.findViewById(R.id.courses);
        coursesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener may be null. adapter is non-null here because rows exist only after
                // setCourses has attached it, and position indexes the adapter's data directly.
                if (listener != null) {
                    listener.onCourseSelected(adapter.getItem(position));
                }
            }
        });
    }

    /**
     * Later calls only replace the existing adapter's data. The first call creates the adapter and
     * attaches it, which needs coursesList to have been found in onViewCreated.
     */
    public void setCourses(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> courses) {
        if (adapter != null) {
            adapter.setData(courses);
        } else {
            adapter = new CourseAdapter(courses);
            coursesList.setAdapter(adapter);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity to 0.5 alpha before showing; the dismiss listener set in otherAttrs
        // undoes this.
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Inflates one widget_evaluation_course row per sub-order and leaves binding to
     * CourseViewHolder.
     */
    private static final class CourseAdapter extends BaseListAdapter<CourseViewHolder, ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> {
        public CourseAdapter(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> data) {
            super(data);
        }

        @Override
        protected CourseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
            return new CourseViewHolder(inflater.inflate(R.layout.widget_evaluation_course, null));
        }

        @Override
        protected void bindViewHolder(CourseViewHolder viewHolder, int position) {
            viewHolder.bindData(getItem(position), position);
        }
    }

    private static final class CourseViewHolder extends BaseViewHolder<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> {
        private TextView nameView;

        public CourseViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);
        }

        @Override
        public void bindData(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder data, int position) {
            // Only the sub-order's name is shown; selection comes from the list's item click, not
            // from the holder.
            nameView.setText(data.sub_goods_name);
        }

    }

    /**
     * Receives the sub-order whose row was tapped; tapping a row does not dismiss the popup.
     */
    public interface OnCourseSelectListener {
        void onCourseSelected(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder course);
    }
}
