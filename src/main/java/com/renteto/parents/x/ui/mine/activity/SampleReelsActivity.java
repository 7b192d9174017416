/*
 * Shows a carousel of sample work images loaded through SampleReelsPresenter. onViewCreated calls
 * loadBanners; displayBanner and displayErrorPage are the view callbacks this screen implements
 * for its results. displayBanner sizes the banner as a square as wide as the screen, gives it the
 * banner list, and opens a tapped banner's link in WebClientKotActivity. It also loads each image
 * with rounded corners and a fallback picture.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.WebClientKotActivity;
import com.renteto.parents.x.ui.mine.presenter.SampleReelsPresenter;
import com.renteto.parents.x.ui.mine.view.SampleReelsView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.xbanner.XBanner;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SampleReelsActivity extends BaseMvpStatusActivity<SampleReelsView, SampleReelsPresenter> implements SampleReelsView {
    @Bind(R.id.convenientBanner)
    XBanner convenientBanner;
    /**
     * Starts as an empty list, not null, so setBannerData always receives a list even when no
     * non-empty response has arrived.
     */
    private List<HomePageImgResponse.ResultBean.BannerBean> banners = new ArrayList<>();

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, SampleReelsActivity.class);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }

    @Override
    protected void onViewCreated() {
        initView();
    }

    private void initView() {
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Starts the only data request this screen makes.
        _presenter.loadBanners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sample_reels;
    }

    @Override
    protected void initTitleBar() {
        setTitleCenter("作品");
        setTitleRightText("更多");
    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    protected SampleReelsPresenter createPresenter() {
        return new SampleReelsPresenter();
    }

    @Override
    public void displayBanner(List<HomePageImgResponse.ResultBean.BannerBean> bannerBeenList, int imgWidth, int imgHeight) {
        // The status layout switches to content even when the response list is empty.
        statusLayoutManager.showContent();
        // An empty response leaves the previous list in place rather than clearing it; on the
        // first load that is still the initial empty list.
        if (!bannerBeenList.isEmpty()) banners = bannerBeenList;
        //初始化view宽高
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(this.visitActivity()) / 1);
        // Height is the screen width divided by 1, so the banner is square: 1080 px wide gives
        // 1080 px tall.
        convenientBanner.setLayoutParams(params);
        convenientBanner.setBannerData(banners);
        convenientBanner.setOnItemClickListener(new XBanner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The model is one element of banners, so the cast holds.
                HomePageImgResponse.ResultBean.BannerBean bannerBean = (HomePageImgResponse.ResultBean.BannerBean) model;
                //跳转到广告对应页面
                if (!TextUtils.isEmpty(bannerBean.link)) {
                    // TextUtils.isEmpty treats null and empty alike, so banners without a link
                    // ignore taps; the title and link go to the web screen along with false.
                    WebClientKotActivity.Companion.openFromActivity(SampleReelsActivity.this.visitActivity(),bannerBean.title,bannerBean.link,false);
                }
            }
        });
        convenientBanner.loadImage(new XBanner.OnBannerLoadImageListener() {
            @Override
            public void onLoadImage(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                HomePageImgResponse.ResultBean.BannerBean bean = (HomePageImgResponse.ResultBean.BannerBean) model;
                // Glide options: 12-pixel rounded corners, decoding at 300 by 300, and
                // banner_default shown both while loading and on failure.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12)).override(300, 300).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default);
                // The application instance is passed as the context for the image load.
                ImageLoader.display(ParentApplication.getInstance(), bean.getXBannerUrl(), imageView, options);
            }
        });
    }

    @Override
    public void displayErrorPage() {
        statusLayoutManager.showError();
    }


}
