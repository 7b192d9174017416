/*
 * Fetches the home page's adverts from the server and shows one of them in a dialog. showHomeAd
 * subscribes to the request, picks the first advert whose status is "1", copies its picture path
 * and link into an AdInfo, and opens an ActiveDialog for it. The dialog loads the picture. Tapping
 * it opens the link in WebClientActivity when there is one, and both the picture and the close
 * button dismiss the dialog.
 */
package com.renteto.parents.x.widget.activedialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.HomeAdParams;
import com.renteto.parents.api.response.HomeAdResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;

import rx.Subscription;

/**
 * The home page's pop-up advert: its picture and a close button. Tapping the picture opens the
 * advert's page and closes the dialog.
 */
public class ActiveDialog extends Dialog {

    public ActiveDialog(final Activity activity, final AdInfo ad) {
        super(activity);
        setContentView(R.layout.dialog_home_active_ad);
        // A transparent window background leaves only the layout's own drawing visible around the
        // advert.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = (ImageView) findViewById(R.id.active_ad_image);
        ImageLoader.load(activity, ad.imageUrl, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or null link, a tap only closes the dialog.
                if (!TextUtils.isEmpty(ad.link)) {
                    WebClientActivity.startFrom(activity, ad.title, ad.link, false);
                }
                dismiss();
            }
        });
        findViewById(R.id.active_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Asks the server for the home pop-up adverts and shows the first one that is on. */
    public static Subscription showHomeAd(final Activity activity) {
        // The Subscription is returned so the caller can unsubscribe, for example when the
        // activity goes away before the response arrives.
        return ParentsApi.getHomeAds(new HomeAdParams()).subscribe(new ApiSubscriber<HomeAdResponse>() {
            @Override
            public void onSuccess(HomeAdResponse response) {
                // Nothing is shown when the result or its list is missing, or when the activity is
                // already finishing by the time the response comes.
                if (response.result == null || response.result.data == null || activity.isFinishing()) return;
                for (HomeAdResponse.ResultBean.DataBean data : response.result.data) {
                    // Only the first advert with status "1" is shown, and the return ends the loop
                    // after it. When no advert has that status, no dialog appears.
                    if ("1".equals(data.status)) {
                        AdInfo ad = new AdInfo();
                        ad.imageUrl = data.filePath;
                        ad.link = data.link;
                        // The server data carries no title here, so the web page is opened with an
                        // empty one.
                        ad.title = "";
                        new ActiveDialog(activity, ad).show();
                        return;
                    }
                }
            }
        });
    }
}
