/*
 * Backs an auto-complete list of users shown by phone number, filters them by a typed substring
 * and colours each match in the row text. UserFilter copies the full list into originalUsers on
 * its first run and filters a copy on Filter's background thread. It passes the matches and the
 * keyword through publishResults to setDataWithKeyword, and getView hands that keyword to
 * VH.bindUser for highlighting. removeUser and the filter's copying share the adapter's monitor,
 * so a removal and a filter pass never touch originalUsers at the same time.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.AdapterViewHolder;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.BaseViewHolder;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.BaseViewHolderAdapter;
import com.renteto.parents.x.ui.listener.SingleClickListener;
import com.renteto.parents.utils.UserHelper;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextAdapter extends BaseViewHolderAdapter<User> implements Filterable {

    public AutoCompleteTextAdapter(List<User> source) {
        super(source);
    }

    private UserFilter filter;

    private ArrayList<User> originalUsers;

    private String keyword;

    /**
     * bindUser sets each row's User as the clear icon's tag, and this shared listener deletes that
     * user through UserHelper.
     */
    private View.OnClickListener clearClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            User user = (User) v.getTag();
            UserHelper.deleteUser(user);
        }
    };

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new UserFilter();
        }
        return filter;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_auto_fit_user;
    }

    @Override
    protected AdapterViewHolder<User> createViewHolder(int viewType) {
        return new VH(clearClickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast requires the base getView to leave the holder made by createViewHolder as the
        // view's tag.
        VH smsAutoCompleteVH = (VH) view.getTag();
        User user = getItem(position);
        smsAutoCompleteVH.bindUser(user, keyword, position);
        return view;
    }

    public void removeUser(User user) {
        // Locks the same monitor that performFiltering uses, so the user leaves both the shown
        // items and the unfiltered copy without racing a filter pass.
        synchronized (this) {
            if (getItems() != null) {
                getItems().remove(user);
            }
            if (originalUsers != null) {
                originalUsers.remove(user);
            }
        }
        notifyDataSetChanged();
    }

    protected void setDataWithKeyword(List<User> source, String keyword) {
        // The keyword is stored before setItems so that rows drawn for the new items highlight
        // this match and not the previous keyword.
        this.keyword = keyword;
        setItems(source);
    }

    public static class VH extends BaseViewHolder<User> {

        @Bind(R.id.phone)
        public TextView phone;
        @Bind(R.id.clearPhone)
        ImageView clearPhone;
        public View.OnClickListener clickListener;

        public VH(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void bindData(User data, int position) {

        }

        public void bindUser(User user, String keyword, int position) {
            //高亮关键字
            if (!TextUtils.isEmpty(keyword)) {
                String phoneTemp = user.getPhone();
                SpannableStringBuilder builder = new SpannableStringBuilder(phoneTemp);
                int index = 0;
                // Advancing by the keyword length finds matches that don't overlap: phone
                // "1381381" with keyword "138" colours 0–3 and 3–6. The isEmpty check above stops
                // an empty keyword from matching at the same index forever.
                while ((index = phoneTemp.indexOf(keyword, index)) != -1) {
                    ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor));
                    builder.setSpan(highlightSpan, index, index + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    index = index + keyword.length();
                }
                phone.setText(builder);
            } else {
                phone.setText(user.getPhone());
            }

            // The tag tells the shared clearClickListener which user this row's icon belongs to.
            clearPhone.setTag(user);
            clearPhone.setOnClickListener(clickListener);
        }
    }


    /**
     * Carries the matched users and their keyword together through FilterResults.values.
     */
    private static class FilterResult {
        public ArrayList<User> users;
        public String keyword;
    }

    private class UserFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            FilterResult filterResult = new FilterResult();
            synchronized (AutoCompleteTextAdapter.this) {
                // The first pass copies the current items as the full list. Later passes search
                // that copy and not the narrowed items left by earlier results.
                if (originalUsers == null) {
                    originalUsers = new ArrayList<>(getItems());
                }
            }

            if (constraint == null || constraint.length() == 0) {
                // An empty constraint restores the whole list and leaves keyword null, so rows
                // show with no highlight.
                filterResult.users = originalUsers;
                results.values = filterResult;
                results.count = filterResult.users.size();
            } else {
                String keyword = constraint.toString().toLowerCase();
                ArrayList<User> copySource;
                synchronized (AutoCompleteTextAdapter.this) {
                    // Copying under the lock lets the loop run without holding it while removeUser
                    // changes originalUsers.
                    copySource = new ArrayList<>(originalUsers);
                }
                final int count = copySource.size();
                filterResult.keyword = keyword;
                filterResult.users = new ArrayList<User>(count);
                for (int i = 0; i < count; i++) {
                    final User user = copySource.get(i);
                    // Null users and null phones are skipped; with constraint "138", a phone
                    // "13812345678" matches.
                    if (user != null && user.getPhone() != null && user.getPhone().contains(keyword)) {
                        filterResult.users.add(user);
                    }
                }
                results.values = filterResult;
                results.count = filterResult.users.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<User> users = ((FilterResult) results.values).users;
            // When nothing matches, the shown items stay as they were and the list is only
            // invalidated.
            if (results.count > 0) {
                setDataWithKeyword(users, ((FilterResult) results.values).keyword);
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
