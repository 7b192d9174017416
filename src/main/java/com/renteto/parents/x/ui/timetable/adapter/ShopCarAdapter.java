/*
 * Keeps the cart as parallel lists of maps (groups, and one child list per group), a set of ticked
 * items, and an editing flag that decides whether overdue items can be ticked. Every change to the
 * ticks, the data or the mode ends in report, which recounts everything and pushes the tick count,
 * total and all-ticked state to the listener. settle and deleteSelected read the same ticked set
 * to build what the screen acts on, and setData and setEditing clear that set first.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.contract.TimetableView;
import com.renteto.parents.x.ui.timetable.entity.CourseInfo;
import com.renteto.parents.x.ui.timetable.entity.LessonInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shopping cart: one group per campus (its LessonInfo under "parentName"), its items (a
 * SubGoodsBean under "childName"), and a last group of overdue items (startTime "1"). Items are
 * ticked for settling or, while editing, for deleting. The screen is told through the listener:
 * showAllTicked (all ticked or not), showTickedTotal (count and total), openCampus (campus
 * tapped), openCourse (course tapped), openDiscountRule (discount rule tapped), clearOverdueItems
 * (clear overdue items), settle (the ticked items per campus and the names of overdue ones),
 * deleteItems (the ticked ids), showHasGoods (goods left).
 */
public class ShopCarAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held as given, not copied, so changes the caller makes to these lists show at the next
     * notify.
     */
    private List<Map<String, Object>> groups = new ArrayList<>();
    /**
     * Indexed in step with groups; a group with no entry here counts as having no children.
     */
    private List<List<Map<String, Object>>> children = new ArrayList<>();
    /**
     * Ticked items from any group; membership uses the bean's own equals and hashCode.
     */
    private final Set<ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean> ticked = new HashSet<>();
    private TimetableView listener;
    /**
     * While true, overdue items are tickable and count toward all-ticked; otherwise both leave
     * them out.
     */
    private boolean editing;

    public ShopCarAdapter(Context context, List<Map<String, Object>> groups, List<List<Map<String, Object>>> children) {
        this.context = context;
        // Runs before any listener is set, so the report and showHasGoods calls do nothing here.
        setData(groups, children);
    }

    public void setListener(TimetableView listener) {
        this.listener = listener;
    }

    public void setData(List<Map<String, Object>> groups, List<List<Map<String, Object>>> children) {
        this.groups = groups == null ? new ArrayList<Map<String, Object>>() : groups;
        this.children = children == null ? new ArrayList<List<Map<String, Object>>>() : children;
        // Old ticks are dropped because they refer to items of the previous data.
        ticked.clear();
        notifyDataSetChanged();
        report();
        if (listener != null) {
            listener.showHasGoods(!this.groups.isEmpty());
        }
    }

    /**
     * Switching mode starts with nothing ticked, so items ticked for settling never carry over
     * into a delete, or the other way round.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        ticked.clear();
        notifyDataSetChanged();
        report();
    }

    public void setAllChecked(boolean checked) {
        ticked.clear();
        if (checked) {
            for (int g = 0; g < groups.size(); g++) {
                // Outside editing, overdue groups are skipped, which matches the disabled boxes in
                // getChildView.
                if (editing || !isOverdueGroup(g)) {
                    for (int c = 0; c < getChildrenCount(g); c++) {
                        ticked.add(getChild(g, c));
                    }
                }
            }
        }
        notifyDataSetChanged();
        report();
    }

    /** Asks the screen to settle the ticked items, campus by campus. */
    public void settle() {
        List<CourseInfo> courses = new ArrayList<>();
        List<String> unusable = new ArrayList<>();
        // Each non-overdue group with at least one ticked item becomes one CourseInfo: its tags
        // are that group's distinct ticked ids in child order, and its price adds one
        // payment_price per id.
        for (int g = 0; g < groups.size(); g++) {
            CourseInfo course = new CourseInfo();
            Set<String> ids = new LinkedHashSet<>();
            for (int c = 0; c < getChildrenCount(g); c++) {
                ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean item = getChild(g, c);
                if (!ticked.contains(item)) {
                    continue;
                }
                // Ticked overdue items only add their names to unusable and never reach a
                // CourseInfo, so the overdue group yields none.
                if (isOverdueGroup(g)) {
                    unusable.add(item.goods_name);
                } else if (ids.add(item.id)) {
                    course.price += priceOf(item);
                }
            }
            if (!ids.isEmpty()) {
                course.title = getGroup(g).getTitle();
                course.tags = new ArrayList<>(ids);
                courses.add(course);
            }
        }
        if (listener != null) {
            listener.settle(courses, unusable);
        }
    }

    /** Asks the screen to delete the ticked items. */
    public void deleteSelected() {
        Set<String> ids = new LinkedHashSet<>();
        // Ids are gathered through a LinkedHashSet, so items that share an id are sent once.
        for (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean item : ticked) {
            ids.add(item.id);
        }
        if (listener != null) {
            listener.deleteItems(new ArrayList<>(ids));
        }
    }

    /**
     * Comparing from the literal means a null startTime marks a normal campus group.
     */
    private boolean isOverdueGroup(int groupPosition) {
        return "1".equals(getGroup(groupPosition).startTime);
    }

    private static double priceOf(ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean item) {
        try {
            // A null or unparsable payment_price counts as 0: "12.5" gives 12.5, and "abc" gives
            // 0.
            return item.payment_price == null ? 0 : Double.parseDouble(item.payment_price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void report() {
        // Without a listener nothing is counted.
        if (listener == null) {
            return;
        }
        int count = 0;
        int all = 0;
        double total = 0;
        Set<String> counted = new HashSet<>();
        for (int g = 0; g < groups.size(); g++) {
            for (int c = 0; c < getChildrenCount(g); c++) {
                ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean item = getChild(g, c);
                // all counts only the items that can be ticked in the current mode.
                if (editing || !isOverdueGroup(g)) {
                    all++;
                }
                // count takes every ticked item, while total adds a price only for non-overdue
                // items and only once per id across all groups; for example, ticked items with ids
                // 1, 1 and 2 priced 30, 30 and 20 give a count of 3 and a total of 50.
                if (ticked.contains(item)) {
                    count++;
                    if (!isOverdueGroup(g) && counted.add(item.id)) {
                        total += priceOf(item);
                    }
                }
            }
        }
        // All-ticked needs at least one tickable item, so an empty cart never shows as all ticked.
        listener.showAllTicked(all > 0 && count == all);
        // The total is sent both as two-decimal text (50 becomes "50.00") and as the raw double.
        listener.showTickedTotal(count, String.format("%.2f", total), total);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without a child list counts as empty rather than failing.
        return groupPosition < children.size() ? children.get(groupPosition).size() : 0;
    }

    @Override
    public LessonInfo getGroup(int groupPosition) {
        return (LessonInfo) groups.get(groupPosition).get("parentName");
    }

    @Override
    public ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean getChild(int groupPosition, int childPosition) {
        return (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean) children.get(groupPosition).get(childPosition).get("childName");
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
            // The image is hidden only when the view is inflated; reused group views keep it
            // hidden.
            convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        }
        final LessonInfo group = getGroup(groupPosition);
        TextView title = (TextView) convertView.findViewById(R.id.rowTitle);
        TextView action = (TextView) convertView.findViewById(R.id.rowAction1);
        title.setTypeface(null, Typeface.BOLD);
        // Both branches set the title text, the action text and both click handlers, so a recycled
        // group view never keeps the other kind's handlers.
        if (isOverdueGroup(groupPosition)) {
            title.setText("已失效课程");
            action.setText("清空");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clearOverdueItems();
                    }
                }
            });
            title.setOnClickListener(null);
        } else {
            title.setText(group.getTitle());
            action.setText("");
            action.setOnClickListener(null);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openCampus(group.endTime);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            // A new child row puts a CheckBox before the info-row layout, which gets weight 1 to
            // fill the rest of the width; the holder rides in the row's tag for reuse.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            CheckBox checkBox = new CheckBox(context);
            row.addView(checkBox);
            View info = LayoutInflater.from(context).inflate(R.layout.item_info_row, row, false);
            info.findViewById(R.id.rowImage).setVisibility(View.GONE);
            row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder = new ChildHolder(row, checkBox, info);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean item = getChild(groupPosition, childPosition);
        boolean overdue = isOverdueGroup(groupPosition);
        holder.name.setText(item.goods_name);
        holder.packageName.setText(item.isHead && item.package_name != null ? item.package_name : "");
        holder.price.setText(context.getString(R.string.mall_cost, item.payment_price));
        // The old handler is removed before setChecked; otherwise restoring this item's state
        // would fire the previous item's handler and change that item's tick.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(ticked.contains(item));
        // Overdue boxes are disabled outside editing, matching what setAllChecked and report treat
        // as tickable.
        holder.checkBox.setEnabled(editing || !overdue);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tap changes the set and recounts through report, but does not rebind any rows.
                if (isChecked) {
                    ticked.add(item);
                } else {
                    ticked.remove(item);
                }
                report();
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openCourse(item.goods_id);
                }
            }
        });
        // The discount label and its handler show only on an isHead item with a discount_plans_id;
        // other rows clear both, so a reused view keeps neither.
        if (item.isHead && item.discount_plans_id != null) {
            holder.discount.setText(item.discount_plans_name);
            holder.discount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openDiscountRule(item.discount_plans_id);
                    }
                }
            });
        } else {
            holder.discount.setText("");
            holder.discount.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ChildHolder {
        final CheckBox checkBox;
        final TextView name;
        final TextView packageName;
        final TextView discount;
        final TextView price;

        ChildHolder(View row, CheckBox checkBox, View info) {
            this.checkBox = checkBox;
            name = (TextView) info.findViewById(R.id.rowTitle);
            packageName = (TextView) info.findViewById(R.id.rowSubtitle);
            discount = (TextView) info.findViewById(R.id.rowDetail);
            price = (TextView) info.findViewById(R.id.rowAction1);
        }
    }
}
