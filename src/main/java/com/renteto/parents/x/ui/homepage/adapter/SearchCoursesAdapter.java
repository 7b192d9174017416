/*
 * Backs a RecyclerView of searched courses. The adapter owns its goods list: refreshData clears
 * and refills it, updateData and appendData add a page, and each of them notifies. Binding gives
 * each SearchCourseVH its course, whether to show the campus, and the teacher listener. It then
 * wires two taps: the row reports to the item click listener, and the extras button finds the
 * fragment or activity that holds the row and opens one shared popup for that course.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses of a search result. Inside one campus's results the campus name is left out. A tap on a
 * row goes to the item click listener, a tap on the teacher (when clickable) to the course VH
 * listener. In the list of a screen that marks itself (CourseItemListener), each row also opens the
 * course's extra actions (audition, sign-up), which that screen runs.
 */
public class SearchCoursesAdapter extends RecyclerView.Adapter<SearchCourseVH> {

    /**
     * Marker of the screen that hosts the list.
     */
    public interface CourseItemListener {
    }

    /**
     * Owned copy of the courses; the list given to a constructor is copied, not kept.
     */
    private final List<GoodsResponse.Result.Goods> goods = new ArrayList<>();
    /**
     * Only whether it is null matters: if it is non-null, the extras button shows on every row.
     */
    private final CourseItemListener courseItemListener;
    /**
     * Created on the first extras tap and reused for later taps, keeping the host found at that
     * first tap.
     */
    private SearchCourseExtrasPopupWindow extrasPopupWindow;
    private final boolean isCampusSearchResult;
    /**
     * When false, holders get no teacher listener, whatever courseVHListener holds.
     */
    private final boolean teacherClickable;
    private SearchCourseVH.CourseVHListener courseVHListener;
    private ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods> itemClickListener;

    public SearchCoursesAdapter(List<GoodsResponse.Result.Goods> goods, CourseItemListener courseItemListener, boolean isCampusSearchResult) {
        // This form starts with no teacher listener and a clickable teacher, so
        // setCourseVHListener can supply the listener later.
        this(goods, courseItemListener, isCampusSearchResult, null, true);
    }

    public SearchCoursesAdapter(List<GoodsResponse.Result.Goods> goods, CourseItemListener courseItemListener, boolean isCampusSearchResult,
                                SearchCourseVH.CourseVHListener courseVHListener, boolean teacherClickable) {
        this.courseItemListener = courseItemListener;
        this.isCampusSearchResult = isCampusSearchResult;
        this.courseVHListener = courseVHListener;
        this.teacherClickable = teacherClickable;
        if (goods != null) {
            this.goods.addAll(goods);
        }
    }

    public void setCourseVHListener(SearchCourseVH.CourseVHListener courseVHListener) {
        this.courseVHListener = courseVHListener;
        // Rebinding every row passes the new listener to holders already on screen.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Same as setOnItemClickListener.
     */
    public void setItemClickListener(ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods> itemClickListener) {
        setOnItemClickListener(itemClickListener);
    }

    public void refreshData(List<GoodsResponse.Result.Goods> goods) {
        this.goods.clear();
        // Clears first, so a null list leaves the adapter empty and notified.
        appendData(goods);
    }

    /** The next page of a paged list (the campus's courses): added after the rows shown. */
    public void updateData(List<GoodsResponse.Result.Goods> goods) {
        appendData(goods);
    }

    public void appendData(List<GoodsResponse.Result.Goods> goods) {
        if (goods != null) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public SearchCourseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchCourseVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchCourseVH holder, final int position) {
        final GoodsResponse.Result.Goods item = goods.get(position);
        // Set to null when teacher taps are off, so a recycled holder does not keep an earlier
        // listener.
        holder.setListener(teacherClickable ? courseVHListener : null);
        // The second argument is whether to show the campus, so the campus is hidden inside one
        // campus's results.
        holder.bind(item, !isCampusSearchResult);
        // The listener reads itemClickListener at tap time, so one set after binding still gets
        // the taps; the position is the one captured at the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
        holder.extras.setVisibility(courseItemListener != null ? View.VISIBLE : View.GONE);
        holder.extras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCourseExtrasPopupWindow.ExtrasCallback host = hostOf(v);
                // If no fragment or activity implementing ExtrasCallback holds the row, the tap
                // does nothing.
                if (host == null) return;
                if (extrasPopupWindow == null) {
                    extrasPopupWindow = new SearchCourseExtrasPopupWindow(v.getContext(), host);
                }
                extrasPopupWindow.show(v, item);
            }
        });
    }

    /** The part of the screen that shows this row and runs the extras: its fragment, else its activity. */
    private static SearchCourseExtrasPopupWindow.ExtrasCallback hostOf(View row) {
        Context context = row.getContext();
        if (context instanceof FragmentActivity) {
            // Checks the activity's fragments in order; the first that implements ExtrasCallback
            // and whose view contains the row is returned.
            for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchCourseExtrasPopupWindow.ExtrasCallback && holds(fragment.getView(), row)) {
                    return (SearchCourseExtrasPopupWindow.ExtrasCallback) fragment;
                }
            }
        }
        // Falls back to the context itself; a context that is not an ExtrasCallback yields null.
        return context instanceof SearchCourseExtrasPopupWindow.ExtrasCallback ? (SearchCourseExtrasPopupWindow.ExtrasCallback) context : null;
    }

    private static boolean holds(View container, View view) {
        // Walks up from the row's parent to the root. A fragment with no view (null container)
        // never matches. Example: row, then RecyclerView, then fragment root: the second step
        // reaches the container and returns true.
        for (ViewParent parent = view.getParent(); container != null && parent != null; parent = parent.getParent()) {
            if (parent == container) return true;
        }
        return false;
    }
}
