/*
 * Places video tiles in a container as a grid of equal cells that keep a given aspect ratio, with
 * 8-pixel gaps and the whole grid centred. setup stores its inputs and may reorder the list.
 * computeGrid then picks rows and columns, computeItemSize fits the cell size and the centring
 * offsets, and layoutSpecialCounts writes each tile's margins through applyLayout. The singleton
 * holds all of this as shared state, so each setup call overwrites the last. For 3 and 5 tiles the
 * top line is centred on its own, and other counts fill the grid row by row from the left.
 */
package com.zalnotra.viewutils;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnotra.room.AppConfig;
import com.zalnotra.comparator.ListSortComparator;
import com.zalnotra.ui.holder.VideoViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频布局管理器：根据容器尺寸、视频数量和宽高比，计算视频条目在舞台区的位置和尺寸。
 */
public class VideoLayoutManager {
    private static VideoLayoutManager instance;

    /**
     * Gap in pixels between neighbouring cells, both across and down.
     */
    private int gap = 8;

    private ArrayList<VideoViewHolder> videoViews;
    private int containerWidth, containerHeight;
    private int aspectWidth, aspectHeight;
    private int maxCount;
    private int itemWidth, itemHeight;
    private int startTop, startLeft;
    private int rowCount = 1;
    private int columnCount = 1;

    public static VideoLayoutManager getInstance() {
        if (instance == null) {
            synchronized (VideoLayoutManager.class) {
                if (instance == null) {
                    instance = new VideoLayoutManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        instance = null;
    }

    public void setup(ArrayList<VideoViewHolder> views, int width, int height, int count, int aspectW, int aspectH) {
        videoViews = views;
        // 16 pixels are taken off each size here. The centring math adds them back, so the grid
        // ends up centred in the full width and height.
        containerWidth = width - 16;
        containerHeight = height - 16;
        maxCount = count;
        aspectWidth = aspectW;
        aspectHeight = aspectH;
        if (AppConfig.isVideoSortEnabled()) {
            prioritizeVideos(videoViews);
        }

        computeGrid();
        layoutSpecialCounts();
    }

    /**
     * Works in place: the caller's list is cleared and refilled with the role-0 holder first,
     * followed by the others sorted by ListSortComparator.
     */
    public static void prioritizeVideos(ArrayList<VideoViewHolder> list) {
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            List<VideoViewHolder> ordered = Collections.synchronizedList(new ArrayList<VideoViewHolder>());
            VideoViewHolder teacherVideo = null;
            // role 为 0 的条目放到最前，其余排序
            for (VideoViewHolder videoView : list) {
                if (videoView.role != 0) {
                    ordered.add(videoView);
                } else {
                    teacherVideo = videoView;
                }
            }

            ListSortComparator comparator = new ListSortComparator();
            comparator.setSortFlag(true);
            Collections.sort(ordered, comparator);
            if (teacherVideo != null) {
                ordered.add(0, teacherVideo);
            }
            if (ordered != null && ordered.size() > 0) {
                list.clear();
                list.addAll(ordered);
                ordered.clear();
            }
        }
    }

    /**
     * 4 views give 2 rows of 2, 6 give 2 rows of 3, 7 give 3 rows of 3, and more than 9 give 4
     * rows. An empty list keeps the previous grid.
     */
    private void computeGrid() {
        if (videoViews.size() > 0) {
            double rowCountDou;
            if (videoViews.size() > 9) {
                rowCountDou = 4;
            } else if (videoViews.size() + 2 == 5) {
                rowCountDou = 2;
            } else {
                // This is integer division: 1 or 2 views give 1 row, 4 to 6 give 2, and 7 to 9
                // give 3.
                rowCountDou = (videoViews.size() + 2) / 3;
            }
            // Columns are the ceiling of count over rows. For example, 10 views give ceil(10 / 4)
            // = 3 columns, and 3 views give 2.
            double columnCountDou = Math.ceil(videoViews.size() / rowCountDou);
            rowCount = (int) rowCountDou;
            columnCount = (int) columnCountDou;
        }
        // This still runs for an empty list, using the previous grid.
        computeItemSize();
    }

    private void layoutSpecialCounts() {
        // Arguments are (top, left). The first view is centred horizontally on the top line, and
        // the other two sit on the second line starting from startLeft.
        if (videoViews.size() == 3) {
            // With 3 views the grid is 2x2, so the lone top tile is centred on the full width
            // instead of using startLeft.
            placeView(videoViews.get(0), startTop, (containerWidth + 16 - itemWidth) / 2);
            placeView(videoViews.get(1), startTop + itemHeight + gap, startLeft);
            placeView(videoViews.get(2), startTop + itemHeight + gap, startLeft + itemWidth + gap);
        } else if (videoViews.size() == 5) {
            // For 5 views, two are centred on the top line and three sit on the second line
            // starting from startLeft.
            int topLineLeft = (containerWidth + 16 - itemWidth * 2 - gap) / 2;
            placeView(videoViews.get(0), startTop, topLineLeft);
            placeView(videoViews.get(1), startTop, topLineLeft + itemWidth + gap);
            for (int i = 2; i < 5; i++) {
                placeView(videoViews.get(i), startTop + itemHeight + gap, startLeft + (itemWidth + gap) * (i - 2));
            }
        } else {
            layoutRange(0, videoViews.size());
        }
    }

    private void layoutRange(int from, int to) {
        for (int i = from; i < to; i++) {
            // Index i goes to a zero-based row and a one-based column. With 3 columns, i=2 gives
            // row 0 col 3 and i=3 gives row 1 col 1.
            int row = (i + 1) / columnCount;
            int col = (i + 1) % columnCount;
            if (col == 0) {
                col = columnCount;
                row = row - 1;
            }
            placeView(videoViews.get(i), startTop + row * (itemHeight + gap), startLeft + (col - 1) * (itemWidth + gap));
        }
    }


    /**
     * Fits the height first, then shrinks to the width if a line overflows. Example: container
     * 1000x600, a 2x2 grid and 4:3 give height (600-8)/2 = 296 and width 394, and 2*394+8 = 796
     * fits. Then startTop = (616-592-8)/2 = 8 and startLeft = (1016-788-8)/2 = 110.
     */
    private void computeItemSize() {
        itemHeight = (containerHeight - gap * (rowCount - 1)) / rowCount;
        // Integer math truncates, so cells can fall a pixel short of the exact ratio.
        itemWidth = itemHeight * aspectWidth / aspectHeight;
        if (itemWidth * columnCount + gap * (columnCount - 1) > containerWidth) {
            itemWidth = (containerWidth - gap * (columnCount - 1)) / columnCount;
            itemHeight = itemWidth * aspectHeight / aspectWidth;
        }
        // The 16 pixels come back here so that the offset centres the grid in the full container,
        // not in the padded one.
        startTop = (containerHeight + 16 - itemHeight * rowCount - gap * (rowCount - 1)) / 2;
        startLeft = (containerWidth + 16 - itemWidth * columnCount - gap * (columnCount - 1)) / 2;
    }


    private void placeView(VideoViewHolder view, int top, int left) {
        applyLayout(itemWidth, itemHeight, view, top, left);
    }

    /**
     * Sizes the tile and each of its overlay layers to w by h, and gives it a 40-pixel name bar
     * whose icons scale from that height. A negative top or left leaves the existing margin
     * unchanged.
     */
    public void applyLayout(int w, int h, VideoViewHolder holder, int top, int left) {
        RelativeLayout.LayoutParams itemLp = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        itemLp.width = w;
        itemLp.height = h;
        // Dropping the bottom and centre rules leaves the margins alone to decide where the tile
        // sits.
        itemLp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        itemLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        if (top >= 0) itemLp.topMargin = top;
        if (left >= 0) itemLp.leftMargin = left;
        holder.itemLayout.setLayoutParams(itemLp);
        RelativeLayout.LayoutParams noPermissionLp = (RelativeLayout.LayoutParams) holder.noPermissionLayout.getLayoutParams();
        noPermissionLp.width = w;
        noPermissionLp.height = h;
        holder.noPermissionLayout.setLayoutParams(noPermissionLp);
        RelativeLayout.LayoutParams userVideoLp = (RelativeLayout.LayoutParams) holder.videoLayout.getLayoutParams();
        userVideoLp.width = w;
        userVideoLp.height = h;
        holder.videoLayout.setLayoutParams(userVideoLp);
        RelativeLayout.LayoutParams shareScreenLp = (RelativeLayout.LayoutParams) holder.shareScreenLayout.getLayoutParams();
        shareScreenLp.width = w;
        shareScreenLp.height = h;
        holder.shareScreenLayout.setLayoutParams(shareScreenLp);
        RelativeLayout.LayoutParams playVideoLp = (RelativeLayout.LayoutParams) holder.playVideoLayout.getLayoutParams();
        playVideoLp.width = w;
        playVideoLp.height = h;
        holder.playVideoLayout.setLayoutParams(playVideoLp);
        RelativeLayout.LayoutParams nameBarLp = (RelativeLayout.LayoutParams) holder.nameBar.getLayoutParams();
        nameBarLp.width = w;
        nameBarLp.height = 40;
        holder.nameBar.setLayoutParams(nameBarLp);
        LinearLayout.LayoutParams videoIconLp = (LinearLayout.LayoutParams) holder.videoIcon.getLayoutParams();
        videoIconLp.height = nameBarLp.height;
        videoIconLp.width = nameBarLp.height;
        holder.videoIcon.setLayoutParams(videoIconLp);
        LinearLayout.LayoutParams noAudioIconLp = (LinearLayout.LayoutParams) holder.noAudioIcon.getLayoutParams();
        noAudioIconLp.height = nameBarLp.height;
        // With the 40-pixel bar this icon is 40 * 55 / 40 = 55 wide.
        noAudioIconLp.width = nameBarLp.height * 55 / 40;
        holder.noAudioIcon.setLayoutParams(noAudioIconLp);
        LinearLayout.LayoutParams noMicLp = (LinearLayout.LayoutParams) holder.noMicLayout.getLayoutParams();
        noMicLp.height = nameBarLp.height;
        noMicLp.width = nameBarLp.height;
        holder.noMicLayout.setLayoutParams(noMicLp);
        RelativeLayout.LayoutParams noMicIconLp = (RelativeLayout.LayoutParams) holder.noMicIcon.getLayoutParams();
        // 40 * 0.7 truncates to 28 pixels on each side.
        noMicIconLp.height = (int) (noMicLp.height * 0.7);
        noMicIconLp.width = (int) (noMicLp.height * 0.7);
        holder.noMicIcon.setLayoutParams(noMicIconLp);
        LinearLayout.LayoutParams cycleStatusLp = (LinearLayout.LayoutParams) holder.cycleStatusView.getLayoutParams();
        cycleStatusLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        cycleStatusLp.leftMargin = 4;
        cycleStatusLp.gravity = Gravity.CENTER_VERTICAL;
        holder.cycleStatusView.setLayoutParams(cycleStatusLp);
        LinearLayout.LayoutParams micLp = (LinearLayout.LayoutParams) holder.micLayout.getLayoutParams();
        micLp.height = nameBarLp.height;
        micLp.width = nameBarLp.height;
        holder.micLayout.setLayoutParams(micLp);
        FrameLayout.LayoutParams micVolumeLp = (FrameLayout.LayoutParams) holder.micVolumeView.getLayoutParams();
        // Integer steps: 40 / 4 = 10, and 10 * 3 = 30 pixels.
        micVolumeLp.height = nameBarLp.height / 4 * 3;
        holder.micVolumeView.setLayoutParams(micVolumeLp);
        // The left padding is 45 and the right is 40 / 3 = 13.
        holder.micVolumeView.setPadding(nameBarLp.height + 5, 0, nameBarLp.height / 3, 0);
        FrameLayout.LayoutParams cycleIconLp = (FrameLayout.LayoutParams) holder.cycleIcon.getLayoutParams();
        cycleIconLp.height = nameBarLp.height;
        cycleIconLp.width = nameBarLp.height;
        holder.cycleIcon.setLayoutParams(cycleIconLp);
    }
}
