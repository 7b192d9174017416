/*
 * Renders an order list in which each row is one SubGoodsBean whose itemType (1 to 6) picks the
 * row kind: child header, blank spacer, title, course, cost line or order totals footer.
 * setSubGoods swaps in the whole list, getItemViewType reads itemType, onCreateViewHolder inflates
 * the matching holder and onBindViewHolder fills it from the same bean. The footer also wires
 * coupon, discount, remark and signature taps to listeners set from outside. It keeps its sign
 * checkbox and layout in fields so setSignEnabled and isSignChecked can reach them later.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.common.text.TextStyler;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.options.RelationOptions;
import com.renteto.parents.x.ui.timetable.activity.SignaturePadActivity;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.BlankViewHolder;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SubOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setSubGoods runs. After that it is the caller's
     * list itself, not a copy.
     */
    private List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoods = new ArrayList<>();
    /**
     * Used to inflate rows and format strings, and cast to an Activity to open the signature
     * screen.
     */
    private Context context;
    public RemarkListener clickListener;
    public CouponListener couponListener;
    /**
     * discountLabel, discountState and discountEnabled are read only while binding the footer, so
     * a change shows after the next notify and rebind.
     */
    public String discountLabel;
    public int discountState;
    public boolean discountEnabled;
    public boolean signEnabled=false;
    /**
     * These two point at the views of the footer row bound most recently, and they stay null until
     * a footer is bound.
     */
    CheckBox signCheckBox;
    LinearLayout signLayout;

    public SubOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * The header tap calls this without a null check, so it must be set before a header row can be
     * clicked.
     */
    private ChildClickListener childClickListener;

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases cover view types 1 to 6, the same values getItemViewType returns for itemType
        // 1 to 6.
        RecyclerView.ViewHolder mViewHolder = null;
        switch (viewType) {
            case 1:
                mViewHolder = new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_head, parent, false));
                break;
            // Blank rows need no data, so onBindViewHolder has no branch for type 2.
            case 2:
                mViewHolder = new BlankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_blank, parent, false));

                break;
            case 3:
                mViewHolder = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_title, parent, false));
                break;

            case 4:
                mViewHolder = new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order, parent, false));

                break;
            case 5:
                mViewHolder = new CostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_cost, parent, false));

                break;
            case 6:
                mViewHolder = new BottomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_bottom, parent, false));

                break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row kind and the data come from the same index in subGoods, so each bean must carry
        // the fields its own kind reads.
        int type = getItemViewType(position);
        final SubOrderListResponse.ResultBean.DataBean.SubGoodsBean goods = subGoods.get(position);
        if (type == 1) {
            final HeadViewHolder head = (HeadViewHolder) holder;
            // Both branches set visibility because holders are recycled. Without this, a badge
            // shown for one default child would stay on the next child bound to the same view.
            if ("1".equals(goods.is_default)) {
                head.defaultView.setVisibility(View.VISIBLE);
            } else {
                head.defaultView.setVisibility(View.GONE);
            }
            if ("1".equals(goods.is_new_old_student)) {
                Glide.with(ParentApplication.getContext()).load(R.mipmap.new_student).into(head.statusView);
            } else if ("2".equals(goods.is_new_old_student)) {
                Glide.with(ParentApplication.getContext()).load(R.mipmap.older_student).into(head.statusView);
            } else {
                // Clearing the image for any other status stops a recycled row from showing
                // another child's new or old student badge.
                Glide.with(ParentApplication.getContext()).clear(head.statusView);
            }

            // A missing or failed avatar falls back to the default child picture.
            ImageLoader.loadImage(ParentApplication.getContext(), goods.avatar, head.avatarView, new com.bumptech.glide.request.RequestOptions().error(R.mipmap.ic_default_child));
            head.nameView.setText(goods.child_name);
            // relation and sex go through Integer.valueOf. When all three fields are non-empty,
            // the first two must be numeric strings, or a NumberFormatException is thrown.
            if (!TextUtils.isEmpty(goods.relation) && !TextUtils.isEmpty(goods.sex) && !TextUtils.isEmpty(goods.birthday)) {
                head.relationView.setText(RelationOptions.getRelationLabel(Integer.valueOf(goods.relation), Integer.valueOf(goods.sex)) + "  " + goods.birthday);
            }
            head.headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    childClickListener.onChildClick();
                }
            });
        } else if (type == 3) {

            final TitleViewHolder titleHolder = (TitleViewHolder) holder;
            // Type "1" shows the package name, and any other type shows the discount plan name.
            if ("1".equals(goods.type)) {
                titleHolder.titleView.setText(goods.package_name);
            } else {
                titleHolder.titleView.setText(goods.discount_plans_name);
            }


        } else if (type == 4) {

            CourseViewHolder courseHolder = (CourseViewHolder) holder;
            ImageLoader.loadImage(ParentApplication.getContext(), goods.teacher_photo, courseHolder.imageView, new com.bumptech.glide.request.RequestOptions().error(R.mipmap.ic_campus_logo_default0));
            courseHolder.titleView.setText(goods.goods_name);
            courseHolder.addressView.setText(goods.campus_name);
            // With no teacher name, the label shows the fixed placeholder text.
            String teacher = TextUtils.isEmpty(goods.teacher_name) ? "老师：待定" : goods.teacher_name;
            courseHolder.lessonStateView.setText(teacher);
            courseHolder.lessonStateView.setBackgroundColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor));
            courseHolder.lessonTimeView.setText(goods.goods_week);
            courseHolder.timeView.setText(goods.start_date + "至" + goods.end_date);

            // goods.type picks the price layout. "1" shows the paid amount with the cost struck
            // through, "2" shows the paid amount with the discount rule beside it, and "3" shows
            // only the paid amount.
            if ("1".equals(goods.type)) {
                courseHolder.schoolPriceView.setVisibility(View.VISIBLE);
                // The struck-through cost is hidden when both parsed amounts are equal, since
                // there is then no saving to show.
                if (MoneyFormatter.parse(goods.pay_amount) == MoneyFormatter.parse(goods.cost)) {
                    courseHolder.schoolPriceView.setVisibility(View.GONE);
                } else {
                    courseHolder.schoolPriceView.setVisibility(View.VISIBLE);
                }
                courseHolder.discountPriceView.setText(String.format(context.getString(R.string.mall_cost), MoneyFormatter.format(goods.pay_amount, MoneyFormatter.DecimalScale.BIT_2)));
                courseHolder.schoolPriceView.setTextColor(Color.parseColor("#999999"));
                // cost is placed into the string as received, without the two-decimal
                // MoneyFormatter step used for the paid amount.
                courseHolder.schoolPriceView.setText(String.format(context.getString(R.string.mall_cost), goods.cost));
                // Strike-through is added to the paint's existing flags.
                courseHolder.schoolPriceView.setPaintFlags(courseHolder.schoolPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else if ("2".equals(goods.type)) {
                courseHolder.schoolPriceView.setVisibility(View.VISIBLE);
                // Clears the strike-through flag that a recycled type "1" row may have left on
                // this view.
                courseHolder.schoolPriceView.setPaintFlags(courseHolder.schoolPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                courseHolder.discountPriceView.setText(String.format(context.getString(R.string.mall_cost), MoneyFormatter.format(goods.pay_amount, MoneyFormatter.DecimalScale.BIT_2)));
                // Rule "1" builds a spend-max_money-reduce-reduce_money label, and rule "2" a rate
                // label from discount_num. Any other rule hides the rule text.
                if (goods.discount_rule_type.equals("1")) {
                    SpannableString sp = new SpannableString("(满" + goods.max_money + "减" + goods.reduce_money + ")");
                    // The span from 1 to length - 1 colours everything inside the brackets. For
                    // max_money 100 and reduce_money 20, the text "(满100减20)" has length 9, so
                    // indices 1 to 8 cover "满100减20".
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f99630")), 1, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    courseHolder.schoolPriceView.setText(sp);
                } else if (goods.discount_rule_type.equals("2")) {
                    SpannableString sp = new SpannableString(String.format(context.getString(R.string.dis_count), goods.discount_num));
                    // Here the whole formatted string is coloured, from 0 to its length.
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f99630")), 0, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    courseHolder.schoolPriceView.setText(sp);
                } else {
                    courseHolder.schoolPriceView.setVisibility(View.GONE);
                }
            } else if ("3".equals(goods.type)) {
                // Type "3" shows no second price, only the paid amount.
                courseHolder.schoolPriceView.setVisibility(View.GONE);
                courseHolder.discountPriceView.setText(String.format(context.getString(R.string.mall_cost), MoneyFormatter.format(goods.pay_amount, MoneyFormatter.DecimalScale.BIT_2)));
            }
        } else if (type == 5) {

            CostViewHolder costHolder = (CostViewHolder) holder;
            // payment_price goes into the string unformatted, while the saving below is formatted
            // to two decimal places.
            costHolder.totalView.setText(String.format(context.getString(R.string.mall_cost), goods.payment_price));
            CharSequence value = TextStyler.from("(已优惠{￥" + MoneyFormatter.format(goods.discount_money, MoneyFormatter.DecimalScale.BIT_2) + "})").delimiters("{}").highlightColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor)).normalColor(Color.parseColor("#333333")).build();
            costHolder.saveView.setText(value);
        } else if (type == 6) {
            BottomViewHolder bottomHolder = (BottomViewHolder) holder;
            // All four totals come from the footer row's own bean, each formatted to two decimal
            // places.
            bottomHolder.originalPriceView.setText(String.format(context.getString(R.string.mall_cost), MoneyFormatter.format(goods.order_original_price, MoneyFormatter.DecimalScale.BIT_2)));
            bottomHolder.booksPriceView.setText(String.format(context.getString(R.string.mall_cost), MoneyFormatter.format(goods.order_books_price, MoneyFormatter.DecimalScale.BIT_2)));
            bottomHolder.discountPriceView.setText(String.format(context.getString(R.string.reduce_cost), MoneyFormatter.format(goods.order_discount_price, MoneyFormatter.DecimalScale.BIT_2)));
            bottomHolder.actualPriceView.setText(String.format(context.getString(R.string.mall_cost), MoneyFormatter.format(goods.order_actual_price, MoneyFormatter.DecimalScale.BIT_2)));
            // The coupon row's visibility follows CityNameFormatter.isCouponEnabled, while the
            // discount row follows the adapter's discountEnabled flag.
            ViewUtils.setVisible(bottomHolder.couponLayout, CityNameFormatter.isCouponEnabled());
            ViewUtils.setVisible(bottomHolder.discountLayout, discountEnabled);
            // discountState 0 means no discount is applied, and the label then tells whether one
            // could be chosen. Any other state shows discountLabel as the caller set it.
            if (discountState == 0) {
                if (discountEnabled) {
                    bottomHolder.discountView.setText("不使用优惠");
                } else {
                    bottomHolder.discountView.setText("暂无可用优惠");
                }
            } else {
                bottomHolder.discountView.setText(discountLabel);
            }
            // Coupons follow the same pattern but are driven by the bean. With coupon_count 0,
            // haveCoupon decides between the two fixed texts; otherwise the count text is shown.
            if (goods.coupon_count == 0) {
                if (goods.haveCoupon) {
                    bottomHolder.couponView.setText("不使用优惠券");
                } else {
                    bottomHolder.couponView.setText("暂无可用优惠券");
                }
            } else {
                bottomHolder.couponView.setText(context.getString(R.string.text_coupon_count, String.valueOf(goods.coupon_count)));
            }
            bottomHolder.couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored when the order has no coupons. Otherwise couponListener
                    // is called without a null check, so it must be set first.
                    if (goods.haveCoupon) {
                        couponListener.onCouponClick();
                    }

                }
            });
            bottomHolder.discountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing while discounts are disabled, and then couponListener must
                    // already be set.
                    if (discountEnabled) {
                        couponListener.onDiscountClick();
                    }

                }
            });
            // Saved so setSignEnabled and isSignChecked can reach the footer views after binding.
            signCheckBox = bottomHolder.signCheckBox;
            signLayout = bottomHolder.signatureLayout;
            bottomHolder.signatureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onRemarkClick();
                }
            });
            bottomHolder.signCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The signature screen opens only when the tap leaves the box checked, the
                    // city allows signatures and signEnabled is true; unchecking does nothing
                    // here. The context must be an Activity because of this cast.
                    if(signCheckBox.isChecked()&&
                            CityNameFormatter.isSignatureEnabled()&&signEnabled){
                        SignaturePadActivity.startForResultFrom(((Activity)context));
                    }
                }
            });
        }

    }

    public void setSubGoods(List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoods) {
        this.subGoods = subGoods;
        // Every row is rebound, which re-runs the footer binding and refreshes signCheckBox and
        // signLayout.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return subGoods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // itemType 1 to 6 maps to the same view type, and any other value gives 0.
        int type = 0;
        switch (subGoods.get(position).itemType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
        }
        return type;
    }

    /**
     * Header views; rl_head is the tappable area wired to childClickListener.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView statusView, defaultView;
        public RelativeLayout headLayout;
        public CircleImageView avatarView;
        public TextView nameView, relationView;


        public HeadViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View itemView) {
            statusView = (ImageView) itemView.findViewById(R.id.iv_student_status);
            headLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
            avatarView = (CircleImageView) itemView.findViewById(R.id.civ_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_nick_name);
            relationView = (TextView) itemView.findViewById(R.id.tv_relation);
            defaultView = (ImageView) itemView.findViewById(R.id.iv_default);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_order_title);
        }
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView, titleView, addressView, schoolPriceView, discountPriceView, lessonTimeView, lessonStateView;
        public ImageView imageView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Views are looked up on itemView, which the super constructor has already set to the view
         * passed in.
         */
        public void initViews(View view) {
            lessonTimeView = (TextView) itemView.findViewById(R.id.tv_course_lesson_time);
            lessonStateView = (TextView) itemView.findViewById(R.id.tv_lesson_state);
            titleView = (TextView) itemView.findViewById(R.id.tv_course_item_title);
            addressView = (TextView) itemView.findViewById(R.id.tv_course_item_address);
            imageView = (ImageView) itemView.findViewById(R.id.iv_course_item);
            timeView = (TextView) itemView.findViewById(R.id.tv_course_item_time);
            discountPriceView = (TextView) itemView.findViewById(R.id.id_tv_discount_price);
            schoolPriceView = (TextView) itemView.findViewById(R.id.tv_course_price_school_item);
        }
    }

    static class CostViewHolder extends RecyclerView.ViewHolder {
        public TextView totalView, saveView;

        public CostViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View view) {
            totalView = (TextView) itemView.findViewById(R.id.tv_course_package_totel);
            saveView = (TextView) itemView.findViewById(R.id.tv_package_save);
        }
    }

    /**
     * Footer views: totals, coupon and discount rows, and the sign checkbox and layout that the
     * adapter keeps references to.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        public TextView originalPriceView, booksPriceView, discountPriceView, actualPriceView;
        public TextView couponView, discountView;
        public LinearLayout signatureLayout;
        public RelativeLayout couponLayout, discountLayout;
        public CheckBox signCheckBox;
        public TextView signatureView;

        public BottomViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View view) {
            originalPriceView = (TextView) itemView.findViewById(R.id.tv_order_original_price);
            signCheckBox = (CheckBox) itemView.findViewById(R.id.cb_sign);
            booksPriceView = (TextView) itemView.findViewById(R.id.tv_order_books_price);
            discountPriceView = (TextView) itemView.findViewById(R.id.order_discount_price);
            actualPriceView = (TextView) itemView.findViewById(R.id.order_actual_price);
            signatureView = (TextView) itemView.findViewById(R.id.tvSignatrue);
            signatureLayout = (LinearLayout) itemView.findViewById(R.id.llSingature);
            couponView = (TextView) itemView.findViewById(R.id.tv_coupon);
            couponLayout = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);
            discountView = (TextView) itemView.findViewById(R.id.tv_dis_count);
            discountLayout = (RelativeLayout) itemView.findViewById(R.id.rl_disCount);
        }
    }


    /**
     * Optional, since the signature view's tap checks it for null.
     */
    public void setClickListener(RemarkListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    public interface RemarkListener {
        void onRemarkClick();
    }

    public interface ChildClickListener {
        void onChildClick();
    }

    /**
     * onCouponClick fires from the coupon row and onDiscountClick from the discount row, each only
     * when its row is usable.
     */
    public interface CouponListener {
        void onCouponClick();

        void onDiscountClick();
    }

    /**
     * The flag gates opening the signature screen. The sign layout's visibility follows
     * CityNameFormatter.isSignatureEnabled alone, not this flag, and signLayout is still null
     * before any footer is bound.
     */
    public void setSignEnabled(boolean signEnabled){
        this.signEnabled=signEnabled;
        ViewUtils.setVisible(signLayout, CityNameFormatter.isSignatureEnabled());
    }

    public boolean isSignEnabled(){
        return signEnabled;
    }

    public boolean isSignChecked(){
        // Returns false until a footer row has been bound.
        return signCheckBox != null ? signCheckBox.isChecked() : false;
    }

}
