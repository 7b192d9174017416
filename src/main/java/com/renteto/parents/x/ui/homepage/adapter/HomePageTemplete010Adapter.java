/*
 * Feeds a home page RecyclerView with exactly two rows: a top row with an auto-playing banner over
 * a four-column grid of featured functions, and a second row with a two-column grid of functions.
 * The setters store lists or the banner design size and call notifyDataSetChanged, and the bind
 * methods push that state into the holders and into two inner adapters that are created once and
 * reused. The banner from the last top-row bind is kept so startAutoPlay and stopAutoPlay can
 * reach it. Banner clicks go to the home listener; function clicks open through ModuleRouter,
 * except featured clicks on module 36, which go to the module listener.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.callback.HomePageImageCallback;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePageTemplete010Adapter extends RecyclerView.Adapter implements
        OnBannerListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Banner of the most recently bound top row; null until bindTypeTop runs.
     */
    private Banner banner;


    private int viewTypeTop = 1;
    private int viewTypeTypetype = 2;


    /**
     * Fixed row count returned by getItemCount, independent of the list sizes: position 0 is the
     * top row and position 1 the function grid.
     */
    private int itemCount = 2;
    /**
     * Banner design size, used only for its aspect ratio; setBanners replaces it, and bindTypeTop
     * falls back to 750 by 410 when either side is zero.
     */
    private int designWidth = 750;
    private int designHeight = 410;

    /**
     * Adapter of the featured grid, created on the first top-row bind and shared by every top-row
     * holder after that.
     */
    private HomeFunction001Adapter featuredAdapter;


    private List<HomeMessageResponse.ResultBean> messages;


    private List<FunctionSetResponse.ResultBean.PageFunction> functions;

    private List<HomePageImgResponse.ResultBean.BannerBean> banners = new ArrayList<>();

    private List<FunctionSetResponse.ResultBean.PageFunction> featuredFunctions = new ArrayList<>();

    private List<StudentLessonResponse.ResultBean> studentLessons;

    /**
     * Adapter of the function grid, created on the first non-empty bind of that row and then
     * reused, so its click listener is set only once.
     */
    private Functions010Adapter functionsAdapter;

    /**
     * Does nothing until a top row has been bound, since banner is null before that; stopAutoPlay
     * behaves the same way.
     */
    public void startAutoPlay() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void stopAutoPlay() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    public HomePageTemplete010Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        messages = new ArrayList<>();
        studentLessons = new ArrayList<>();
        // functions starts empty so bindTypetype can call isEmpty before setFunctions runs.
        functions = new ArrayList<>();
    }

    HomePageImageCallback homeListener;

    public void setHomeListener(HomePageImageCallback homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * Each root gets MATCH_PARENT width and WRAP_CONTENT height as RecyclerView.LayoutParams. The
     * function-grid branch casts the inflated root, so recyclerview_layout must have a
     * RecyclerView at its root; an unknown type builds the same holder without the cast.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder mHolder;

        if (viewType == viewTypeTop) {
            View view = inflater.inflate(R.layout.homepage_templete_top_010, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mHolder = new TypeTopHolder(view);
        } else if (viewType == viewTypeTypetype) {
            RecyclerView view = (RecyclerView) inflater.inflate(R.layout.recyclerview_layout, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mHolder = new TypetypeHolder(view);

        } else {
            View view = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mHolder = new TypetypeHolder(view);
        }

        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {

        if (holder instanceof TypeTopHolder) {

            bindTypeTop((TypeTopHolder) holder);

        } else if (holder instanceof TypetypeHolder) {
            bindTypetype((TypetypeHolder) holder);

        }
    }

    /**
     * With no functions the inner list is hidden and nothing else is touched; otherwise it gets a
     * new two-column GridLayoutManager, the shared functionsAdapter and the current functions on
     * every bind.
     */
    private void bindTypetype(TypetypeHolder holder) {

        if (functions.isEmpty()) {

            holder.rvtype.setVisibility(View.GONE);

        } else {

            holder.rvtype.setVisibility(View.VISIBLE);

            holder.rvtype.setLayoutManager(new GridLayoutManager(context, 2));

            // The click listener is attached only when the adapter is first made; a click casts
            // the item to PageFunction and needs context to be an Activity for ModuleRouter.
            if (functionsAdapter == null) {

                functionsAdapter = new Functions010Adapter();

                functionsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {

                        FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) data;

                        ModuleRouter.openFunction((Activity) context, function);
                    }
                });

            }

            holder.rvtype.setAdapter(functionsAdapter);

            functionsAdapter.setData(functions);

        }
    }

    /**
     * A null list breaks the next bind of the function row, which calls isEmpty on it.
     */
    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }


    /**
     * The design size sets the banner's aspect ratio on the next top-row bind, where a zero width
     * or height is replaced with 750 by 410.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int designWidth, int designHeight) {
        this.banners = banners;
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        notifyDataSetChanged();
    }

    public void setFeaturedFunctions(List<FunctionSetResponse.ResultBean.PageFunction> funcs) {

        this.featuredFunctions = funcs;
        notifyDataSetChanged();

    }


    public class TypeTopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;

        @Bind(R.id.featuredCategories)
        RecyclerView featuredCategories;

        public TypeTopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class TypetypeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;


        public TypetypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Remembers the banner for startAutoPlay and stopAutoPlay, sizes it to the screen width at the
     * design aspect ratio, loads its images, then sets up the featured grid and starts auto play.
     */
    private void bindTypeTop(TypeTopHolder holder) {

        banner = holder.convenientBanner;

        ViewGroup.LayoutParams lp = holder.convenientBanner.getLayoutParams();

        // A product of zero means at least one side is zero; resetting both avoids dividing by
        // zero below and also overwrites the stored size.
        if (designWidth * designHeight == 0) {
            designHeight = 410;
            designWidth = 750;
        }

        lp.width = ScreenUtils2.getScreenWidth(context);
        // Example: a 1080 pixel wide screen with the 750 by 410 design gives 1080 * 410 / 750 =
        // 590.4, truncated by integer division to 590.
        lp.height = lp.width * designHeight / designWidth;

        holder.convenientBanner.setLayoutParams(lp);

        holder.convenientBanner.setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this).start();

        // The default images from AppConfig are set first and are replaced by banners only when
        // that list has entries.
        if (banners != null && !banners.isEmpty()) {
            holder.convenientBanner.update(banners);
        }

        // The inner grid is set up once per holder, with four columns. Nested scrolling is off so the
        // grid moves with the outer list.
        if (featuredAdapter == null) {
            featuredAdapter = new HomeFunction001Adapter();
        }
        if (holder.featuredCategories.getAdapter() != featuredAdapter) {
            holder.featuredCategories.setLayoutManager(new GridLayoutManager(context, 4));
            holder.featuredCategories.setNestedScrollingEnabled(false);
            holder.featuredCategories.setItemAnimator(new DefaultItemAnimator());
            holder.featuredCategories.setAdapter(featuredAdapter);
        }

        // The listener is replaced on every bind. Module number 36 goes to moduleListener and is
        // dropped when none is set; any other module opens through ModuleRouter, which needs
        // context to be an Activity.
        featuredAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) data;

                if (36 == function.module_num) {
                    if (moduleListener != null) {
                        moduleListener.onModuleClick(function.module_num);
                    }
                } else {
                    ModuleRouter.openFunction((Activity) context, function);
                }

            }
        });

        featuredAdapter.setData(featuredFunctions);

        holder.convenientBanner.startAutoPlay();

    }


    /**
     * Only position 0 is the top row; with itemCount fixed at 2, position 1 is the only
     * function-grid row.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return viewTypeTop;
        } else {
            return viewTypeTypetype;
        }

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Null banners are ignored; others go to homeListener, which must be set first because it is
     * used without a null check.
     */
    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        if (bannerBean != null) {
            homeListener.openBannerLink(bannerBean);
        }
    }

    ModuleClickListener moduleListener;

    public void setModuleListener(ModuleClickListener moduleListener) {
        this.moduleListener = moduleListener;
    }

    /**
     * Receives the module number of a featured click that bypasses ModuleRouter, which as used
     * here is only module 36; the listener is optional.
     */
    public interface ModuleClickListener {
        void onModuleClick(int moduleNum);
    }

}
