/*
 * Fills a ListView or grid with home functions and draws a red dot beside a name when one of four
 * badge flags matches the function's link. The function list and the flags are the shared state.
 * Each setter and toggle calls notifyDataSetChanged, and getView rechecks the link through
 * hasBadge on every bind, so badges follow the latest flags. setData, setFunctions, setNewData and
 * update all replace the list the same way.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of home page functions: icon and name per cell. A function whose link points at courses,
 * evaluations, homework or messages shows a red dot while that badge is on.
 */
public class HomeFunctionAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, not a copy, so the caller's later edits show on the
     * next redraw.
     */
    private List<FunctionSetResponse.ResultBean.PageFunction> functions = new ArrayList<>();
    private boolean courseRed;
    private boolean evaluateRed;
    private boolean newWorkRed;
    private boolean notice;

    public HomeFunctionAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        setData(functions);
    }

    public void setData(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // A null list becomes a fresh empty list, so getCount never sees null.
        this.functions = functions == null ? new ArrayList<FunctionSetResponse.ResultBean.PageFunction>() : functions;
        notifyDataSetChanged();
    }

    /**
     * setFunctions, setNewData and update are aliases of setData.
     */
    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        setData(functions);
    }

    public void setNewData(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        setData(functions);
    }

    public void update(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        setData(functions);
    }

    /**
     * Each toggle changes one flag and redraws the whole grid.
     */
    public void showCourseRed(boolean show) {
        courseRed = show;
        notifyDataSetChanged();
    }

    public void showEvaluateRed(boolean show) {
        evaluateRed = show;
        notifyDataSetChanged();
    }

    public void showNewWorkRed(boolean show) {
        newWorkRed = show;
        notifyDataSetChanged();
    }

    public void showNotice(boolean show) {
        notice = show;
        notifyDataSetChanged();
    }

    /**
     * Turns off all four badges in a single redraw.
     */
    public void clearNotify() {
        courseRed = false;
        evaluateRed = false;
        newWorkRed = false;
        notice = false;
        notifyDataSetChanged();
    }

    private boolean hasBadge(FunctionSetResponse.ResultBean.PageFunction function) {
        // Matching is case-insensitive substring search on the link, and a null link matches
        // nothing. For example, a link ".../Timetable/list" lowers to contain "timetable", so it
        // shows the dot while courseRed is on.
        String link = function.link_url == null ? "" : function.link_url.toLowerCase();
        // The "evaluat" stem matches both evaluate and evaluation, and any link containing "work"
        // matches the new-work badge.
        return (courseRed && (link.contains("timetable") || link.contains("course")))
                || (evaluateRed && (link.contains("comment") || link.contains("evaluat")))
                || (newWorkRed && link.contains("work"))
                || (notice && (link.contains("message") || link.contains("notice")));
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public FunctionSetResponse.ResultBean.PageFunction getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; the icon and name are then found anew on
        // each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false);
        }
        FunctionSetResponse.ResultBean.PageFunction function = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        ImageLoader.load(ParentApplication.getContext(), function.img_path, icon, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        name.setText(function.name);
        if (hasBadge(function)) {
            // Builds a new oval for every badged cell.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFF3B30);
            // setSize is in pixels, so the dot is 16 by 16 px whatever the screen density.
            dot.setSize(16, 16);
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
        } else {
            // Removing drawables explicitly stops a recycled cell from keeping a dot from its
            // previous function.
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }
}
