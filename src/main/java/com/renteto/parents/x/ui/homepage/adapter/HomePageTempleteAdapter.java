/*
 * Feeds a home page list that always has three rows: a top row with an image banner and a
 * four-column function grid, a center row with an attendance message flipper and a lesson pager,
 * and a bottom row holding a nested list of hot goods with a header. The owner pushes data in
 * through the set methods, and each one replaces the stored value and asks the list to rebind
 * every row. Each bind then rebuilds that row's views from the current fields. User taps go to the
 * callback set by setPresenter, and function-grid taps go to the module router. The last bound
 * banner is kept so startBanner and stopBanner can resume and pause its auto play.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.callback.HomePageImageCallback;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.pager.PageTransformer;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.coding.qzy.baselibrary.widget.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePageTempleteAdapter extends RecyclerView.Adapter implements OnBannerListener {
    /**
     * Receives course, attendance and banner taps, so it must be set through setPresenter before
     * the user can tap any of those.
     */
    HomePageImageCallback presenter;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder picks a layout and holder by
     * them.
     */
    private int typeTop = 1;
    private int typeCenter = 2;
    private int typeList = 3;
    /**
     * Fixed row count reported by getItemCount; nothing in this class changes it.
     */
    private int itemCount = 3;
    /**
     * Banner source size used for the aspect ratio; bindTopHolder falls back to 750 by 410
     * whenever setBanners leaves a zero in either one.
     */
    private int bannerWidth = 750;
    private int bannerHeight = 410;
    private Context context;
    private LayoutInflater inflater;
    private List<HomePageImgResponse.ResultBean.BannerBean> banners = new ArrayList<>();
    private List<FunctionSetResponse.ResultBean.PageFunction> functions = new ArrayList<>();
    /**
     * Created on the first top-row bind and reused afterwards, so the grid keeps one adapter
     * across rebinds.
     */
    private HomeFunction001Adapter functionAdapter;
    private List<HomeMessageResponse.ResultBean> messages;
    private List<StudentLessonResponse.ResultBean> lessons;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;
    /**
     * The header and the hot goods adapter are created together on the first bind with a non-empty
     * list and are reused after that.
     */
    private View hotGoodsHeader;
    private HotGoodsAdapter hotGoodsAdapter;
    /**
     * Banner of the last bound top row. It stays null until that row first binds, and until then
     * startBanner and stopBanner do nothing.
     */
    private Banner banner;

    /**
     * Starts with empty message, lesson and goods lists, so the first binds show the empty states
     * before any data arrives.
     */
    public HomePageTempleteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        messages = new ArrayList<>();
        lessons = new ArrayList<>();
        hotGoods = new ArrayList<>();
    }

    public void startBanner() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    public void setPresenter(HomePageImageCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Each known view type inflates its own layout, stretched to the list's width and sized to its
     * content; any other type falls back to the list layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == typeTop) {
            view = inflater.inflate(R.layout.homepage_templete_first_top, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TypeTopHolder(view);
        } else if (viewType == typeCenter) {
            view = inflater.inflate(R.layout.homepage_templete_first_center, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TypeCenterHolder(view);
        } else if (viewType == typeList) {
            view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TypetypeHolder(view);
        } else {
            view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TypetypeHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches by holder class rather than by position; the center row binds the marquee first
     * and then the lesson area.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeTopHolder) {
            bindTopHolder((TypeTopHolder) holder);
        } else if (holder instanceof TypeCenterHolder) {
            bindMarquee((TypeCenterHolder) holder);
            bindCenterHolder((TypeCenterHolder) holder);
        } else if (holder instanceof TypetypeHolder) {
            bindListHolder((TypetypeHolder) holder);
        }
    }

    /**
     * Hides the nested list while there are no hot goods; otherwise it shows the list, attaches
     * the shared adapter and pushes the current goods into it.
     */
    private void bindListHolder(TypetypeHolder holder) {
        if (hotGoods.isEmpty()) {
            holder.rvtype.setVisibility(View.GONE);
        } else {
            holder.rvtype.setVisibility(View.VISIBLE);
            // A fresh vertical layout manager is set on every bind.
            holder.rvtype.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (hotGoodsAdapter == null) {
                // The nested list is passed as parent only to get layout params. The header is
                // added to the adapter just once, so rebinds do not duplicate it.
                hotGoodsHeader = LayoutInflater.from(context).inflate(R.layout.recommended_courses_head_templete, holder.rvtype, false);
                hotGoodsAdapter = new HotGoodsAdapter();
                hotGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) data;
                        // Opens course detail for the tapped item's id through the presenter.
                        presenter.openCourseDetail(hotGoodsBean.id);
                    }
                });
                hotGoodsAdapter.addHeaderView(hotGoodsHeader);
            }
            holder.rvtype.setAdapter(hotGoodsAdapter);
            // Data is pushed after the adapter is attached, so the list shows the latest hotGoods
            // list each time the row binds.
            hotGoodsAdapter.setData(hotGoods);
        }
    }

    /**
     * Stores the given list reference rather than a copy and then rebinds all rows; setHotGoods
     * and setLessons behave the same way.
     */
    public void setMessages(List<HomeMessageResponse.ResultBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
        notifyDataSetChanged();
    }

    public void setLessons(List<StudentLessonResponse.ResultBean> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the lesson area on every bind: old children are cleared, and a newly inflated
     * lesson view with its own pager is filled and added.
     */
    private void bindCenterHolder(TypeCenterHolder holder) {
        holder.llGroupBuy.removeAllViews();
        // The group buy area is visible only to a logged-in user.
        ViewUtils.setVisible(holder.llGroupBuy, UserSession.isLoggedIn());
        View view = LayoutInflater.from(context).inflate(R.layout.home_page_lesson, null, false);
        final LinearLayout grabDiscountLayout = (LinearLayout) view.findViewById(R.id.llGrabDiscount);
        ViewPager vpGrabDiscount = (ViewPager) view.findViewById(R.id.vpGrabDiscount);
        // Pages sit 40 pixels apart and are transformed as they scroll.
        vpGrabDiscount.setPageMargin(40);
        vpGrabDiscount.setPageTransformer(true, new PageTransformer());
        // With null or no lessons, the pager still gets an adapter over that list and the first
        // background, and no page listener is attached.
        if (lessons == null || lessons.isEmpty()) {
            vpGrabDiscount.setAdapter(new StudentLessonPagerAdapter(lessons, context));
            grabDiscountLayout.setBackgroundResource(R.mipmap.grab_discount_bg1);
        } else {
            // Keeps every lesson page alive off screen; for example, 4 lessons keep up to 4 pages
            // on each side.
            vpGrabDiscount.setOffscreenPageLimit(lessons.size());
            vpGrabDiscount.setAdapter(new StudentLessonPagerAdapter(lessons, context));
            // With two or more lessons the pager opens on page 1 with background 1. A single
            // lesson stays on page 0 with background 0.
            if (lessons != null && lessons.size() > 1) {
                vpGrabDiscount.setCurrentItem(1);
                grabDiscountLayout.setBackgroundResource(R.mipmap.grab_discount_bg1);
            } else {
                grabDiscountLayout.setBackgroundResource(R.mipmap.grab_discount_bg0);
            }
            // The listener goes on the newly inflated pager, so rebinding does not stack listeners
            // on one pager.
            vpGrabDiscount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                       @Override
                                                       public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                                       }

                                                       // Selecting page 2 looks up the mipmap named
                                                       // grab_discount_bg2; the lookup is by name, so an
                                                       // image must exist for every page index.
                                                       @Override
                                                       public void onPageSelected(int position) {
                                                           // background image follows the selected page
                                                           grabDiscountLayout.setBackgroundResource(ViewUtils.getMipmapId(context, "grab_discount_bg" + position));
                                                       }

                                                       @Override
                                                       public void onPageScrollStateChanged(int state) {

                                                       }
                                                   }
            );
        }
        // Exactly one lesson view stays in the container, because the container was cleared at the
        // start of this bind.
        holder.llGroupBuy.addView(view);
    }

    /**
     * Shows the message flipper only to a logged-in user and refills it on every bind; clearing it
     * first keeps message views from piling up across rebinds.
     */
    private void bindMarquee(TypeCenterHolder holder) {
        ViewUtils.setVisible(holder.marqueeLayout, UserSession.isLoggedIn());
        holder.viewFlipper.removeAllViews();
        // Null or empty messages produce a single view with a fixed placeholder text, and its
        // title line keeps the layout's default state.
        if (messages == null || messages.isEmpty()) {
            View view = View.inflate(context, R.layout.view_kaoqin_tips, null);
            TextView tvInfos = (TextView) view.findViewById(R.id.tvInfos);
            tvInfos.setText("暂时还无考勤信息哟~");
            holder.viewFlipper.addView(view);
        } else {
            // Each message gets its own view with its title and alert text. The loop variable is
            // final, so each click handler opens attendance details for its own message.
            for (final HomeMessageResponse.ResultBean message : messages) {
                View view = View.inflate(context, R.layout.view_kaoqin_tips, null);
                TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
                TextView tvInfos = (TextView) view.findViewById(R.id.tvInfos);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(message.title);
                tvInfos.setText(message.push_alert);
                holder.viewFlipper.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openAttendanceDetails(message.goods_name, message.student_id, message.goods_id);
                    }
                });
            }
        }
    }

    /**
     * A zero in either size is replaced by 750 by 410 when the top row binds.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int bannerWidth, int bannerHeight) {
        this.banners = banners;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
        notifyDataSetChanged();
    }

    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    /**
     * Sizes the banner to the screen width, starts it, fills the function grid and records the
     * banner for startBanner and stopBanner.
     */
    private void bindTopHolder(TypeTopHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.convenientBanner.getLayoutParams();
        // The product is zero when either side is zero, and a zero width would make the height
        // division below fail.
        if (bannerWidth * bannerHeight == 0) {
            bannerWidth = 750;
            bannerHeight = 410;
        }
        layoutParams.width = ScreenUtils2.getScreenWidth(context);
        // The height keeps the source ratio; for example, a 1080 pixel screen with 750 by 410
        // gives 1080 * 410 / 750 = 590 after integer division.
        layoutParams.height = layoutParams.width * bannerHeight / bannerWidth;
        holder.convenientBanner.setLayoutParams(layoutParams);
        // The banner starts with the configured images, and the loaded banner list replaces them
        // only when it is non-empty.
        holder.convenientBanner
                .setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this)
                .start();
        if (banners != null && banners.isEmpty() == false) {
            holder.convenientBanner.update(banners);
        }
        // The grid is set up once per holder: four columns, with nested scrolling off so the outer
        // list does the scrolling.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunction001Adapter();
        }
        // The layout manager, animator and adapter are installed only when this holder's grid does
        // not already hold the shared adapter.
        if (holder.featuredCategories.getAdapter() != functionAdapter) {
            holder.featuredCategories.setLayoutManager(new GridLayoutManager(context, 4));
            holder.featuredCategories.setNestedScrollingEnabled(false);
            holder.featuredCategories.setItemAnimator(new DefaultItemAnimator());
            holder.featuredCategories.setAdapter(functionAdapter);
        }
        // The listener and data are set again on every bind, so the grid always shows the latest
        // functions. A tap goes to the module router, which needs the context to be an Activity.
        functionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                FunctionSetResponse.ResultBean.PageFunction pageFunction = (FunctionSetResponse.ResultBean.PageFunction) data;
                ModuleRouter.openFunction(((Activity) context), pageFunction);
            }
        });
        functionAdapter.setData(functions);

        // Auto play restarts each time the top row binds.
        banner = holder.convenientBanner;
        holder.convenientBanner.startAutoPlay();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Position 0 is the top row, position 1 is the center row, and every later position is the
     * list row; with three items there is exactly one of each.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return typeTop;
        } else if (position == 1) {
            return typeCenter;
        } else {
            return typeList;
        }
    }

    /**
     * A null banner entry is ignored, and any other entry is passed to the presenter to open its
     * link.
     */
    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean data) {
        if (data != null) {
            presenter.openBannerLink(data);
        }
    }

    /**
     * Holder for the bottom row, with one nested list bound by ButterKnife.
     */
    public class TypetypeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        public TypetypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the center row: the lesson container, the marquee container and its flipper.
     */
    public class TypeCenterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.llGroupBuy)
        LinearLayout llGroupBuy;
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        public TypeCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the top row: the banner and the function grid.
     */
    public class TypeTopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;
        @Bind(R.id.featuredCategories)
        RecyclerView featuredCategories;

        public TypeTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
