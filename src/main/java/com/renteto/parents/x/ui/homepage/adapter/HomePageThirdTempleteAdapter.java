/*
 * Drives a one-item home page whose single row holds an image banner, a search button and three
 * tab buttons that switch fragments inside a container. Each bind sizes and starts the banner.
 * bindTabs then removes any earlier tab fragments, adds a new course fragment and selects the
 * first tab, and finally the tab and search click handlers are attached. The tab state lives in
 * fields shared by bindTabs, the click handlers and switchFragment: the button array, the selected
 * and pending indexes, and the fragment now shown. Fragments are committed through the host
 * fragment's manager with state loss allowed.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.SelectCampusTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.SelectCourseTempleteThirdFragment;
import com.renteto.parents.x.ui.homepage.fragment.SelectTeacherTempleteThirdFragment;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.OnBannerListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;

public class HomePageThirdTempleteAdapter extends RecyclerView.Adapter implements OnBannerListener {
    private Context context;
    private LayoutInflater inflater;
    Banner banner;
    /**
     * Filled by bindTabs in the order course, teacher, campus. switchFragment indexes it with
     * pendingTab and selectedIndex, so bindTabs must run before any tab click.
     */
    private Button[] tabButtons;
    /**
     * Tab index a click sets just before calling switchFragment: 0 for course, 1 for teacher, 2
     * for campus.
     */
    private int pendingTab;
    private int selectedIndex;
    /**
     * Fragment now shown in the container; switchFragment hides it when a different tab is picked.
     */
    private Fragment currentFragment;
    private SelectCourseTempleteThirdFragment courseFragment;
    private SelectTeacherTempleteThirdFragment teacherFragment;
    private SelectCampusTempleteThirdFragment campusFragment;
    /**
     * Its fragment manager hosts the tab fragments, and it is the starting point for the search
     * screen.
     */
    private Fragment hostFragment;

    private ImageView searchImage;

    public HomePageThirdTempleteAdapter(Context context, Fragment hostFragment) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.hostFragment = hostFragment;
    }

    /**
     * Every item uses the same layout, stretched to the list's width.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.templete_third_homepage, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HomePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePageViewHolder pageViewHolder = (HomePageViewHolder) holder;
        bindBanner(pageViewHolder);
        bindTabs(pageViewHolder);
        // Search opens with a filter built for courses.
        pageViewHolder.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startFrom(hostFragment, new SearchFilter.Builder().forCourse());
            }
        });
        pageViewHolder.selectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pendingTab is set before the switch so switchFragment can move the selection
                // highlight, and the fragment is created if it is missing.
                pendingTab = 0;
                if (courseFragment == null) {
                    courseFragment = new SelectCourseTempleteThirdFragment();
                }
                switchFragment(courseFragment);
            }
        });
        pageViewHolder.selectTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTab = 1;
                if (teacherFragment == null) {
                    teacherFragment = new SelectTeacherTempleteThirdFragment();
                }
                switchFragment(teacherFragment);
            }
        });
        pageViewHolder.selectCampus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTab = 2;
                if (campusFragment == null) {
                    campusFragment = new SelectCampusTempleteThirdFragment();
                }
                switchFragment(campusFragment);
            }
        });
    }

    /**
     * Shows the given fragment and moves the button selection from selectedIndex to pendingTab.
     * For example, from the course tab, the first teacher tap hides the course fragment, adds the
     * teacher fragment, unselects button 0 and selects button 1. A second teacher tap skips the
     * transaction and only reapplies the selection.
     */
    public void switchFragment(Fragment fragment) {
        try {
            if (currentFragment != fragment) {
                FragmentTransaction transaction = hostFragment.getFragmentManager().beginTransaction();
                // A fragment not yet in the manager is added, while one added earlier is only
                // shown again and keeps its state.
                if (!fragment.isAdded()) {
                    transaction.hide(currentFragment).add(R.id.fragmentContainer, fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                }
                currentFragment = fragment;
            }
            tabButtons[selectedIndex].setSelected(false);
            tabButtons[pendingTab].setSelected(true);
            selectedIndex = pendingTab;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps references to the banner and the search image, sizes the banner to the screen width
     * and starts it with the configured images.
     */
    private void bindBanner(HomePageViewHolder holder) {
        banner = holder.convenientBanner;
        searchImage = holder.searchImage;
        ViewGroup.LayoutParams layoutParams = holder.convenientBanner.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth(context);
        // Uses a fixed 750 by 410 ratio; for example, a 1080 pixel wide screen gives 1080 * 410 /
        // 750 = 590.
        layoutParams.height = layoutParams.width * 410 / 750;
        holder.convenientBanner.setLayoutParams(layoutParams);
        holder.convenientBanner
                .setImages(AppConfig.getBannerImages())
                .setImageLoader(new BannerImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean data) {
        if (!TextUtils.isEmpty(data.link)) {

        }
    }

    /**
     * Resets the tabs on every bind. All three earlier fragments are removed and replaced by new
     * instances in one transaction, and only the course fragment is added; the other two are added
     * on their first switch.
     */
    public void bindTabs(HomePageViewHolder holder) {
        //tab buttons
        tabButtons = new Button[3];
        tabButtons[0] = holder.selectCourse;
        tabButtons[1] = holder.selectTeacher;
        tabButtons[2] = holder.selectCampus;

        FragmentTransaction transaction = hostFragment.getFragmentManager().beginTransaction();
        for (Fragment old : new Fragment[]{courseFragment, teacherFragment, campusFragment}) {
            if (old != null) {
                transaction.remove(old);
            }
        }
        courseFragment = new SelectCourseTempleteThirdFragment();
        teacherFragment = new SelectTeacherTempleteThirdFragment();
        campusFragment = new SelectCampusTempleteThirdFragment();
        transaction.add(R.id.fragmentContainer, courseFragment);
        transaction.commitAllowingStateLoss();
        // Starts on the course tab with its button selected.
        currentFragment = courseFragment;
        selectedIndex = 0;
        tabButtons[selectedIndex].setSelected(true);

    }

    /**
     * Always one item, which holds the whole page.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public class HomePageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.selectCourse)
        Button selectCourse;
        @Bind(R.id.selectTeacher)
        Button selectTeacher;
        @Bind(R.id.selectCampus)
        Button selectCampus;
        @Bind(R.id.fragmentContainer)
        RelativeLayout fragmentContainer;
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;
        @Bind(R.id.searchImage)
        ImageView searchImage;


        public HomePageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
