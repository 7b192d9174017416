/*
 * Feeds a RecyclerView home page with a banner row at position 0 followed by one icon-and-name row
 * per function entry. getItemViewType picks one of three type codes by position,
 * onCreateViewHolder turns each code into a holder, and onBindViewHolder dispatches on the holder
 * class to a bind method that reads functions at position minus one. When the list uses a
 * GridLayoutManager, onAttachedToRecyclerView installs a span lookup keyed on the same codes, so
 * getItemViewType, onCreateViewHolder and the lookup must change together.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.callback.HomePageImageCallback;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page adapter for template 006. Position 0 is the banner row, followed by one row per entry
 * in functions, so the item count is always functions.size() + 1. setBanners and setFunctions fill
 * them. Banner clicks come back through OnBannerClick, which hands them to the listener given to
 * setHomeListener.
 */
public class HomePageTemplete006Adapter extends RecyclerView.Adapter implements
        OnBannerListener {

    private Context context;
    private LayoutInflater inflater;


    private int viewTypeSlider = 1;
    private int viewTypeHeader = 2;
    private int viewTypeItem = 3;


    private int designWidth = 750;
    private int designHeight = 410;


    private List<HomePageImgResponse.ResultBean.BannerBean> banners = new ArrayList<>();


    private List<FunctionSetResponse.ResultBean.PageFunction> functions = new ArrayList<>();


    /**
     * Maps the three type codes from getItemViewType to holders; both function-row codes inflate
     * widget_home_function, so they differ only in the span size the grid lookup gives them. Any
     * other code is only logged, and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0x0000FF01:
                holder = new HolderSlider(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homepage_templete_006_top, parent, false));
                break;
            case 0x0000FF02:
                holder = new HolderType2Head(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false));
                break;
            case 0x0000FF05:
                holder = new HolderType2(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false));
                break;
            default:
                Log.d("error", "viewholder is null");
                break;
        }

        return holder;
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder fixed from the view type, to the
     * bind method for that row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        if (holder instanceof HolderSlider) {

            bindSlider((HolderSlider) holder);

        } else if (holder instanceof HolderType2Head) {

            bindType2Head((HolderType2Head) holder, position);
        } else if (holder instanceof HolderType2) {

            bindType2((HolderType2) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The last three function positions get the header code. Example with 8 functions: the
        // item count is 9, secStart is 5 and secEnd is 7, so position 0 is the banner, 5 to 7 are
        // header rows, and 1 to 4 and 8 are plain rows.
        int secStart = functions.size() - 3;
        int secEnd = functions.size() - 1;

        // Position 0 is tested first, so it stays the banner even when secStart is 0 or negative,
        // as happens with fewer than four functions.
        if (position == 0) {
            return 0x0000FF01;
        } else if (position >= secStart && position <= secEnd) {
            return 0x0000FF02;
        } else {
            return 0x0000FF05;
        }

    }

    @Override
    public int getItemCount() {
        return functions.size() + 1;
    }

    public HomePageTemplete006Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * functions must not be null, because getItemCount calls size on it.
     */
    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    /**
     * banners may be null or empty; bindSlider then keeps the images from
     * AppConfig.getBannerImages. Each call redraws every row through notifyDataSetChanged.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }


    public class HolderSlider extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;

        public HolderSlider(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 分類
     */
    public class HolderType2Head extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;


        public HolderType2Head(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }


    /**
     * Plain function row with the same fields and layout as HolderType2Head; the grid lookup gives
     * it 4 spans where the header gets 3.
     */
    public class HolderType2 extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;


        public HolderType2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Reads functions at position minus one because position 0 is the banner, so position 1 shows
     * functions.get(0). The icon is a resource id looked up from img_path through
     * ViewUtils.getResourceId and loaded by ImageLoader, with category_default shown while loading
     * and on error.
     */
    private void bindType2Head(HolderType2Head holder, int position) {

        FunctionSetResponse.ResultBean.PageFunction function = functions.get(position - 1);

        ImageLoader.load(ParentApplication.getInstance(), ViewUtils.getResourceId(ParentApplication.getInstance(), function.img_path),
                holder.icon, new RequestOptions()
                .placeholder(R.mipmap.category_default)
                .error(R.mipmap.category_default));

        holder.name.setText(function.name);

    }

    /**
     * Same steps and same shift of one for the banner row as bindType2Head; change both together
     * when altering how a function row is drawn.
     */
    private void bindType2(HolderType2 holder, int position) {

        FunctionSetResponse.ResultBean.PageFunction function = functions.get(position - 1);

        ImageLoader.load(ParentApplication.getInstance(), ViewUtils.getResourceId(ParentApplication.getInstance(), function.img_path),
                holder.icon, new RequestOptions()
                .placeholder(R.mipmap.category_default)
                .error(R.mipmap.category_default));

        holder.name.setText(function.name);

    }

    /**
     * Runs on every bind of the banner row: sets the default images, the image loader and this
     * adapter as click listener and starts the banner, then swaps in banners when that list has
     * entries, and finally starts auto play.
     */
    private void bindSlider(HolderSlider holder) {
        holder.convenientBanner.setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this).start();

        if (banners != null && !banners.isEmpty()) {
            holder.convenientBanner.update(banners);
        }

        holder.convenientBanner.startAutoPlay();

    }


    /**
     * Spans are set only when the layout manager is a GridLayoutManager at attach time; with any
     * other manager, or one set after attaching, rows get that manager's own sizing.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The banner code takes the whole span count, the plain-row code takes 4, and
                    // the header code, like any other, falls through to 3. With a span count of
                    // 12, for example, plain rows sit three to a line and header rows four.
                    switch (getItemViewType(position)) {
                        case 0x0000FF01:
                            return gridManager.getSpanCount();
                        case 0x0000FF05:
                            return 4;
                    }
                    return 3;
                }
            });

        }
    }

    /**
     * 點擊事件
     */
    HomePageImageCallback homeListener;

    public void setHomeListener(HomePageImageCallback homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * A null banner is ignored; for any other, setHomeListener must already have been called,
     * because homeListener is used without a null check.
     */
    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {

        if (bannerBean != null) {
            homeListener.openBannerLink(bannerBean);
        }
    }


    public class TypetypeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;


        protected TypetypeHolder() {
            super(null);
        }
    }

    public class TypeCenterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.llGroupBuy)
        LinearLayout llGroupBuy;
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        protected TypeCenterHolder() {
            super(null);
        }
    }
}
