/*
 * Drives a fixed four-row home list: row 0 is a banner carousel, row 1 a paged category grid, row
 * 2 a static advert image and row 3 a vertical list of hot goods. Each setter replaces one backing
 * list and redraws every row. onCreateViewHolder inflates one holder per view type, and
 * onBindViewHolder routes by holder class to the bind method that reads the matching list.
 * Category pages are filled by onGridItemBind, the DynamicScoreCallback method handed to the
 * category view in bindCategory; it reaches that view through the categoryViewHolder field saved
 * at creation. Click handlers cast the context to Activity, so the adapter must be built with an
 * Activity.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingDetailsWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.homepage.adapter.CategoryGridAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.roundview.DynamicScoreCallback;
import com.renteto.parents.x.widget.roundview.RoundSowingView;
import com.renteto.parents.x.widget.xbanner.XBanner;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IXiaoHomeStarAdapter extends RecyclerView.Adapter implements DynamicScoreCallback {
    /**
     * Each list starts empty and is later replaced by reference through its setter; the bind
     * methods read it afresh on every bind.
     */
    private List<HomePageImgResponse.ResultBean.BannerBean> banners;
    private List<IXiaoCategoryResponse.ResultBean.Category> categories;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;

    /**
     * These are the view type ids; getItemViewType maps positions 0 to 3 onto them in this order.
     */
    private int TYPE_BANNER = 0;
    private int TYPE_CATEGORY = 1;
    private int TYPE_IMG = 2;
    private int TYPE_HOT_GOODS = 3;

    /**
     * Fixed row count: the adapter always shows four rows whatever the lists hold, so each bind
     * method handles its own empty case.
     */
    private int itemCount = 4;
    /**
     * Holds the most recently created category holder. onGridItemBind depends on it, so no grid
     * page can be filled before the category row has been created.
     */
    private CategoryViewHolder categoryViewHolder;
    /**
     * The inner hot goods adapter is made once, on the first non-empty bind, together with
     * headView; later binds reuse it so the header is added only once.
     */
    private IXiaoHomeDataAdapter dataAdapter;
    private View headView;

    private LayoutInflater inflater;
    private Context context;


    /**
     * The context also serves as the Activity for every click handler, and it is cast to Activity
     * there.
     */
    public IXiaoHomeStarAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        categories = new ArrayList<>();
        banners = new ArrayList<>();
        hotGoods = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View rootView;
        if (viewType == TYPE_BANNER) {
            rootView = inflater.inflate(R.layout.ixiaostar_banner, parent, false);
            holder = new BannerViewHolder(rootView);
        } else if (viewType == TYPE_CATEGORY) {
            rootView = inflater.inflate(R.layout.ixiaostar_category, parent, false);
            // Keeps the category holder for onGridItemBind; creating a new category holder
            // replaces the old reference.
            holder = categoryViewHolder = new CategoryViewHolder(rootView);
        } else if (viewType == TYPE_IMG) {
            rootView = inflater.inflate(R.layout.ixiaostar_img, parent, false);
            holder = new IvViewHolder(rootView);
        } else if (viewType == TYPE_HOT_GOODS) {
            rootView = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            holder = new HotGoodsViewHolder(rootView);
        } else {
            rootView = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            holder = new HotGoodsViewHolder(rootView);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by position, so position is unused and each bind
        // method redraws its whole row.
        if (holder instanceof BannerViewHolder) {
            this.bindBanner((BannerViewHolder) holder);
        } else if (holder instanceof CategoryViewHolder) {
            this.bindCategory((CategoryViewHolder) holder);
        } else if (holder instanceof IvViewHolder) {
            this.bindImg((IvViewHolder) holder);
        } else if (holder instanceof HotGoodsViewHolder) {
            this.bindHotGoods((HotGoodsViewHolder) holder);
        }
    }

    private void bindBanner(BannerViewHolder holder) {
        // An empty list gets one blank BannerBean so the carousel still shows a slide. The blank
        // is appended to the list held in banners, which may be the caller's own list from
        // setBanners.
        if (banners.isEmpty()) {
            banners.add(new HomePageImgResponse.ResultBean.BannerBean());
        }
        // The height is a third of the screen width, for example 360 px on a screen 1080 px wide;
        // the width fills the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(context) / (3));
        holder.convenientBanner.setLayoutParams(layoutParams);
        // A single slide, including the blank placeholder, does not auto-play.
        holder.convenientBanner.setAutoPlayAble(banners.size() > 1);
        holder.convenientBanner.setBannerData(banners);
        holder.convenientBanner.setOnItemClickListener(new XBanner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(XBanner xbanner, Object obj, View view, int position) {
                HomePageImgResponse.ResultBean.BannerBean bannerBean = (HomePageImgResponse.ResultBean.BannerBean) obj;
                // Slides without a link, such as the placeholder, ignore taps.
                if (!TextUtils.isEmpty(bannerBean.link)) {
                    WebClientKotActivity.Companion.openFromActivity((Activity) context,
                            bannerBean.title, bannerBean.link, false);
                }
            }
        });
        holder.convenientBanner.loadImage(new XBanner.OnBannerLoadImageListener() {
            @Override
            public void onLoadImage(XBanner xbanner, Object obj, View view, int position) {
                ImageView imageView = (ImageView) view;
                HomePageImgResponse.ResultBean.BannerBean bannerBean = (HomePageImgResponse.ResultBean.BannerBean) obj;
                // Each slide image gets 12 px rounded corners, is requested at 300 by 300, and
                // shows banner_default while loading or on error.
                RequestOptions requestOptions = RequestOptions
                        .bitmapTransform(new RoundedCorners(12)).override(300, 300).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default);
                ImageLoader.load(ParentApplication.getContext(), bannerBean.getXBannerUrl(), imageView, requestOptions);
            }
        });
    }

    private void bindImg(IvViewHolder viewHolder) {
        // The advert row always shows the same local image; no list backs it.
        ImageLoader.load(ParentApplication.getContext(), R.mipmap.aixiaostart_adv, viewHolder.iv_background, new RequestOptions());
    }

    private void bindHotGoods(HotGoodsViewHolder hotGoodsViewHolder) {
        // With no goods the inner list is hidden, but the row itself still counts among the four.
        if (hotGoods.isEmpty()) {
            hotGoodsViewHolder.rvtype.setVisibility(View.GONE);
        } else {
            hotGoodsViewHolder.rvtype.setVisibility(View.VISIBLE);
            // A new layout manager is set on every bind, not only the first.
            hotGoodsViewHolder.rvtype.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (dataAdapter == null) {
                headView = LayoutInflater.from(context).inflate(R.layout.courses_head_010, hotGoodsViewHolder.rvtype, false);
                dataAdapter = new IXiaoHomeDataAdapter();
                dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object obj) {
                        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) obj;
                        // Routing by type: type 2 does nothing, type 3 opens
                        // RollingDetailsWebActivity with a JSON payload of the form {"course_id":
                        // id}, and any other type opens the course detail by id.
                        if (2 == hotGoodsBean.type) {
                            // goods of type 2 open nothing
                        } else if (3 == hotGoodsBean.type) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("course_id", hotGoodsBean.id);
                                RollingDetailsWebActivity.startFrom((Activity) context, jsonObject.toString());
                            } catch (JSONException e) {
                                // A JSON failure is only printed, and no screen opens.
                                e.printStackTrace();
                            }
                        } else {
                            AppConfigHelper.openCourseDetail((Activity) context, hotGoodsBean.id);
                        }
                    }
                });
                dataAdapter.addHeaderView(headView);
            }
            // setData runs after setAdapter, so the reused adapter shows the current hotGoods list
            // on each bind.
            hotGoodsViewHolder.rvtype.setAdapter(dataAdapter);
            dataAdapter.setData(hotGoods);
        }
    }

    private void bindCategory(CategoryViewHolder viewHolder) {
        // The grid is visible only when ListUtils.size reports at least one category.
        ViewUtils.setVisible(viewHolder.roundSowingView, ListUtils.size(categories) != 0);
        if (ListUtils.size(categories) > 0) {
            // More than five categories give a grid 170 dp tall, otherwise 100 dp; for example six
            // categories give 170 dp and five give 100 dp.
            int height = categories.size() > 5 ? DensityUtil.dp2px(context, 170.0F) : DensityUtil.dp2px(context, 100.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            viewHolder.roundSowingView.setLayoutParams(layoutParams);
            viewHolder.roundSowingView.setNumber(getPageSize(categories.size()));
            // The indicator shows only when the categories overflow one page: 12 categories give a
            // page size of 8, so it shows; 7 give 10, so it does not.
            viewHolder.roundSowingView.setIndicatorVisibile(shouldShowIndicator(categories.size(), getPageSize(categories.size())));
            viewHolder.roundSowingView.setNumber(getPageSize(categories.size()));
            // Registers this adapter as the DynamicScoreCallback, whose onGridItemBind fills each
            // grid page.
            viewHolder.roundSowingView.setiDynamicSore(this);
            viewHolder.roundSowingView.setGridView(R.layout.ixiaostar_category_viewpage).init(categories);
        }
    }

    /**
     * Returns true when pageSize is non-zero and childCont exceeds it.
     */
    private boolean shouldShowIndicator(int childCont, int pageSize) {
        return pageSize != 0 && (childCont > pageSize || childCont > pageSize);
    }

    /**
     * Picks the number of items per page from divisibility, testing 5 first: 15 gives 10, 12 gives
     * 8, 9 gives 6, 7 falls through to 10, and 0 stays 0. A count divisible by both 5 and 4, such
     * as 20, gets 10.
     */
    private int getPageSize(int categorySize) {
        if (categorySize != 0) {
            if (categorySize % 5 == 0) {
                categorySize = 10;
            } else if (categorySize % 4 == 0) {
                categorySize = 8;
            } else if (categorySize % 3 == 0) {
                categorySize = 6;
            } else {
                categorySize = 10;
            }
        }
        return categorySize;
    }

    /**
     * width and height are ignored. The list is kept as given and the whole adapter redraws.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        // The list is kept by reference, so the placeholder that bindBanner adds to an empty list
        // lands in the caller's list.
        this.banners = banners;
        this.notifyDataSetChanged();
    }

    public void setCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        // Stored by reference; bindCategory passes it to the grid view on the next bind.
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        // Stored by reference, and later handed to the inner adapter's setData.
        this.hotGoods = hotGoods;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions map one to one onto the four types; any position past 3 would also get the hot
        // goods type.
        if (position == 0) {
            return TYPE_BANNER;
        } else if (position == 1) {
            return TYPE_CATEGORY;
        } else if (position == 2) {
            return TYPE_IMG;
        } else if (position == 3) {
            return TYPE_HOT_GOODS;
        }
        return TYPE_HOT_GOODS;
    }

    @Override
    public void onGridItemBind(View convertView, int position, final List listItem) {
        // convertView must contain a GridView with id gridView. Its column count is set through
        // the saved category holder, and it receives a new CategoryGridAdapter over this page's
        // listItem.
        GridView gridView = (GridView) convertView.findViewById(R.id.gridView);
        categoryViewHolder.roundSowingView.setNumColumns(gridView);
        CategoryGridAdapter adapter = new CategoryGridAdapter(context, listItem);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View cView, int positions, long l) {
                // listItem holds only this page's categories, so the tapped position indexes into
                // it rather than into categories.
                IXiaoCategoryResponse.ResultBean.Category category = (IXiaoCategoryResponse.ResultBean.Category) listItem.get(positions);
                // The filter carries the tapped category's level and name, and the name is also
                // used as the grade name.
                SearchFilter filter = new SearchFilter.Builder().forCourse();
                Category category1 = new Category();
                category1.setLevel(category.category_level);
                category1.setName(category.category_name);
                filter.setGradeName(category.category_name);
                filter.setCategory(category1);
                // Types 1, 2 and 3 open CourseListWebViewActivity, OtoSearchWebActivity and
                // RollingSearchWebActivity respectively; any other type does nothing.
                switch (category.type) {
                    case 1:
                        CourseListWebViewActivity.startFrom((Activity) context, filter);
                        break;
                    case 2:
                        OtoSearchWebActivity.startFrom((Activity) context, filter);
                        break;
                    case 3:
                        RollingSearchWebActivity.startFrom((Activity) context, filter);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always returns 4, even before any data has arrived.
        return itemCount;
    }

    public class MarqueeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        protected MarqueeViewHolder() {
            super(null);
        }

    }


    /**
     * Holds the banner carousel; ButterKnife fills convenientBanner in the constructor, so
     * bindBanner can use it at once.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        XBanner convenientBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class IvViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_background)
        ImageView iv_background;

        public IvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Instances of this class are also the holder saved in categoryViewHolder.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.roundSowingView)
        RoundSowingView roundSowingView;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps the inner RecyclerView that shows hot goods through IXiaoHomeDataAdapter.
     */
    public class HotGoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        public HotGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
