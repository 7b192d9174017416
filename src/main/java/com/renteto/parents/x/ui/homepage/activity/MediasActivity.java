/*
 * Shows a campus's photos and videos in a three-column grid, loading pages through the presenter
 * with the CAMPUS_ID extra. The first page loads on start and on empty-page retry, and the next
 * page loads on load-more. The presenter replies through fillMedias, displayEmptyPage,
 * displayErrorPage, displayNoMoreTip and refreshCompleted. Tapping an image opens a gallery of
 * only the image items at the matching index; tapping anything else hands its URL to the system's
 * video viewer.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.CampusMediasAdapter;
import com.renteto.parents.x.ui.homepage.presenter.MediasPresenter;
import com.renteto.parents.x.ui.homepage.view.MediasView;
import com.renteto.parents.x.widget.GridItemDecoration;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

public class MediasActivity extends BaseMvpActivity<MediasView, MediasPresenter> implements MediasView {
    @Bind(R.id.swipe_target)
    RecyclerView medias;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Read once in onViewCreated and sent with every page request; a missing extra leaves it null.
     */
    private String campusId;
    private CampusMediasAdapter mediasAdapter;

    @Override
    protected MediasPresenter createPresenter() {
        return new MediasPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medias;
    }

    @Override
    protected void onViewCreated() {
        campusId = getIntent().getStringExtra("CAMPUS_ID");

        // Three columns; the decoration is given the same column count so its spacing matches the
        // grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(visitActivity(),
                3,
                GridLayoutManager.VERTICAL,
                false);
        medias.setLayoutManager(gridLayoutManager);
        medias.addItemDecoration(new GridItemDecoration(visitActivity(), R.drawable.shape_grid_item_decoration, 3));

        // Only a load-more listener is set on the swipe layout here; no refresh listener is set.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadNextPage(campusId);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.loadFirstPage(campusId);
            }
        });
        _presenter.loadFirstPage(campusId);
    }

    /**
     * The first call creates the adapter with the given list, whatever the value of initial, and
     * attaches it. Later calls replace the data when initial is true and append otherwise. The
     * parameter hides the RecyclerView field of the same name, which is why that field is reached
     * as this.medias.
     */
    @Override
    public void fillMedias(List<CampusDetailResponse.Result.Media> medias, boolean initial) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (mediasAdapter == null) {
            mediasAdapter = new CampusMediasAdapter(medias, CampusMediasAdapter.LayoutType.GRID);
            mediasAdapter.setMediaClickListener(new CampusMediasAdapter.MediaClickListener() {
                @Override
                public void onMediaClick(CampusDetailResponse.Result.Media media, int position) {
                    // Type 1 is treated as an image; any other type is treated as a video.
                    if (media.type == 1) {
                        // The gallery receives only images, so the index drops by one for each
                        // non-image item before the tapped one. For example, with video, image,
                        // video, image and a tap at position 3, images holds the items at 1 and 3,
                        // and the index becomes 3 - 2 = 1.
                        int imagePosition = position;
                        Intent intent = new Intent(visitActivity(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> images = new ArrayList<>();
                        for (int i = 0; i < mediasAdapter.getItemCount(); i++) {
                            CampusDetailResponse.Result.Media temp = mediasAdapter.getItem(i);
                            // A null item also counts as a non-image.
                            if (temp != null && temp.type == 1)
                                images.add(temp);
                            else if (i < position)
                                // 只计算点击项之前的非图片项
                                imagePosition--;
                        }
                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", images);
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX", imagePosition);
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(media.url);
                        //调用系统的播放器
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    }
                }
            });
            this.medias.setAdapter(mediasAdapter);
        } else {
            if (initial)
                mediasAdapter.setData(medias);
            else
                mediasAdapter.addData(medias);
        }
    }

    /**
     * Only the load-more spinner needs clearing here, as no refresh listener is set.
     */
    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Hides the grid and shows the empty page; the next fillMedias shows the grid again.
     */
    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    /**
     * A short snackbar anchored to the swipe layout when no further page exists.
     */
    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_medias, Snackbar.LENGTH_SHORT).show();
    }
}
