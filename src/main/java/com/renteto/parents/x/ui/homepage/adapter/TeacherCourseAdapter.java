/*
 * Backs a RecyclerView of one teacher's courses using the shared SearchCourseVH. The list passed
 * in is copied, and addData appends a further page and notifies. Each bound row reports a tap,
 * with its course and position, to the item click listener if one is set.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses of one teacher, with the campus of each course when showCampus is set. A tap reports
 * the course.
 */
public class TeacherCourseAdapter extends RecyclerView.Adapter<SearchCourseVH> {
    private final List<GoodsResponse.Result.Goods> goods = new ArrayList<>();
    /**
     * Passed to SearchCourseVH.bind on every row as its show-campus flag.
     */
    private final boolean showCampus;
    private ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods> itemClickListener;

    public TeacherCourseAdapter(List<GoodsResponse.Result.Goods> goods, boolean showCampus) {
        this.showCampus = showCampus;
        // A null list starts the adapter empty.
        if (goods != null) {
            this.goods.addAll(goods);
        }
    }

    /**
     * Adds after the rows shown; no method clears the list, so it only grows.
     */
    public void addData(List<GoodsResponse.Result.Goods> goods) {
        if (goods != null) {
            this.goods.addAll(goods);
        }
        // Notifies even for null input, which adds nothing.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods> itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        holder.bind(item, showCampus);
        // The listener is read at tap time, so it may be set after rows are bound; the position is
        // the one captured at the row's last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
    }
}
