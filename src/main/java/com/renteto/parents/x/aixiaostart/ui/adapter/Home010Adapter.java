/*
 * Drives a two-row home list in which position 0 shows course categories in a paged grid and
 * position 1 shows a vertical list of hot goods. setCategories and setHotGoods swap in the data
 * and redraw, and onBindViewHolder sends each holder to bindCategory or bindHotGoods. bindCategory
 * sets up the RoundSowingView and registers this adapter as its DynamicScoreCallback, so
 * onBindPage fills each page's GridView and opens a search screen on a tap. The constructor's
 * Context must be an Activity, because every click handler casts it.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingDetailsWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.adapter.CategoryGridAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeData010Adapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.roundview.DynamicScoreCallback;
import com.renteto.parents.x.widget.roundview.RoundSowingView;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Home010Adapter extends RecyclerView.Adapter implements DynamicScoreCallback {



    /**
     * These are the view type ids: getItemViewType maps position 0 to typeCategory and every other
     * position to typeHotGoods.
     */
    private int typeCategory=0;
    private int typeHotGoods=1;

    /**
     * The row count stays at two whether or not either list has data.
     */
    private int itemCount=2;

    private Context context;
    private List<IXiaoCategoryResponse.ResultBean.Category> categories;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;
    private LayoutInflater inflater;
    private CategoryViewHolder categoryViewHolder;
    private HomeData010Adapter homeDataAdapter;
    private View headerView;


    public Home010Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        categories=new ArrayList<>();
        hotGoods=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rv= null;
        if(viewType==typeCategory){
            View view = inflater.inflate(R.layout.ixiaostar_category,parent,false);
            // The category holder is kept in a field because onBindPage reaches its
            // RoundSowingView through it.
            categoryViewHolder=new CategoryViewHolder(view);
            rv=categoryViewHolder;
        }else if(viewType == typeHotGoods){
            View view = inflater.inflate(R.layout.recyclerview_layout,parent,false);
            rv =new HotGoodsViewHolder(view);
        }else{
            // Any unknown view type falls back to the hot-goods layout.
            View view = inflater.inflate(R.layout.recyclerview_layout,parent,false);
            rv =new HotGoodsViewHolder(view);
        }
        return rv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CategoryViewHolder){
            bindCategory((CategoryViewHolder)holder);
        }else if(holder instanceof HotGoodsViewHolder){
            bindHotGoods((HotGoodsViewHolder)holder);
        }
    }

    private void bindHotGoods(HotGoodsViewHolder holder) {
        if (hotGoods.isEmpty()) {
            // An empty list hides the inner RecyclerView but keeps the row.
            holder.rvtype.setVisibility(View.GONE);
        } else {
            holder.rvtype.setVisibility(View.VISIBLE);
            holder.rvtype.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            //设置adpater
            if (homeDataAdapter == null) {
                headerView = LayoutInflater.from(context).inflate(R.layout.courses_head_010,holder.rvtype, false);//实例化头部布局,需要设置给适配器
                homeDataAdapter = new HomeData010Adapter();
                homeDataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object o) {
                        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoods = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) o;
                        //类型2不跳转
                        if (2 != hotGoods.type) {
                            if (3 == hotGoods.type) {
                                JSONObject rollingJump = new JSONObject();
                                try {
                                    rollingJump.put("course_id", hotGoods.id);
                                    RollingDetailsWebActivity.startFrom((Activity) context, rollingJump.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                AppConfigHelper.openCourseDetail((Activity) context, hotGoods.id);
                            }
                        }
                    }
                });
                homeDataAdapter.setHeaderView(headerView);//给适配器添加头部
            }
            holder.rvtype.setAdapter(homeDataAdapter);
            homeDataAdapter.setData(hotGoods);
        }
    }


    //课程类型
    private void bindCategory(CategoryViewHolder holder) {
        ViewUtils.setVisible(holder.roundSowingView, ListUtils.size(categories)!= 0);
        if(ListUtils.size(categories)>0){
            // More than five categories get a pager 170dp tall, and five or fewer get 100dp.
            int height = categories.size() > 5 ? DensityUtil.dp2px(context, 170.0f) : DensityUtil.dp2px(context, 100.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            holder.roundSowingView.setLayoutParams(params);
            // computePageSize decides how many categories each page holds, and the indicator shows
            // only when they spill past one page.
            holder.roundSowingView.setNumber(computePageSize(categories.size()));
            holder.roundSowingView.setIndicatorVisibile(shouldShowIndicator(categories.size(),computePageSize(categories.size())));
            holder.roundSowingView.setNumber(computePageSize(categories.size()));
            holder.roundSowingView.setiDynamicSore(this);
            holder.roundSowingView.setGridView(R.layout.ixiaostar_category_viewpage).init(categories);
        }
    }

    /**
     * Returns true only when the page size is non-zero and smaller than the item count. For
     * example, 12 categories at 8 per page show the indicator, and 6 at 6 per page do not.
     */
    private boolean shouldShowIndicator(int dataCount, int number) {
        if (number == 0) {
            return false;
        } else if (dataCount > number) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Chooses items per page from the count's divisibility, tested in the order 5, 4, 3. For
     * example, 20 gives 10, 12 gives 8, 9 gives 6, and 7 fits none and keeps 10. Zero gives 0,
     * which hides the indicator.
     */
    private int computePageSize(int dataCount) {
        if (dataCount == 0) return 0;
        int pageSize = 10;
        if (dataCount % 5 == 0) {
            pageSize = 10;
        } else if (dataCount % 4 == 0) {
            pageSize = 8;
        } else if (dataCount % 3 == 0) {
            pageSize = 6;
        }
        return pageSize;
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row.
     */
    public void setCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories){
        this.categories=categories;
        notifyDataSetChanged();
    }


    public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods){
        this.hotGoods=hotGoods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int realPosition=position;
        int type=0;
        if(realPosition==typeCategory){
            type=typeCategory;
        }else if(realPosition==typeHotGoods){
            type=typeHotGoods;
        }else{
            type=typeHotGoods;
        }
        return type;
    }

    @Override
    public void onBindPage(View view, int i, final List pageData) {
        GridView gridView = (GridView) view.findViewById(R.id.gridView);

        // Relies on categoryViewHolder having already been created in onCreateViewHolder.
        categoryViewHolder.roundSowingView.setNumColumns(gridView);

        gridView.setAdapter(new CategoryGridAdapter(context, pageData));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IXiaoCategoryResponse.ResultBean.Category category = (IXiaoCategoryResponse.ResultBean.Category)pageData.get(position);
                SearchFilter.Builder builder = new SearchFilter.Builder();
                SearchFilter filter = builder.forCourse();
                Category categoryForJump = new Category();
                categoryForJump.setLevel(category.category_level);
                categoryForJump.setName(category.category_name);
                filter.setGradeName(category.category_name);
                filter.setCategory(categoryForJump);
                // The category type picks the screen: 1 opens the course list, 2 the one-to-one
                // search and 3 the rolling search, and other types do nothing. Each screen gets
                // the same course filter carrying the category's name and level.
                switch (category.type) {
                    case 1:
                        CourseListWebViewActivity.startFrom((Activity) context, filter);
                        break;
                    case 2://一对一
                        OtoSearchWebActivity.startFrom((Activity) context, filter);
                        break;
                    case 3://滚动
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
        return itemCount;
    }


    /**
     * Holds the category pager, and ButterKnife.bind in the constructor fills roundSowingView.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.roundSowingView)
        RoundSowingView roundSowingView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    public class IvViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_background)
        ImageView iv_background;
        protected IvViewHolder() {
            super(null);
        }
    }
    
    /**
     * Holds the inner RecyclerView that bindHotGoods fills through HomeData010Adapter.
     */
    public class HotGoodsViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        public HotGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    
    public class MarqueeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        protected MarqueeViewHolder() {
            super(null);
        }
    }
}
