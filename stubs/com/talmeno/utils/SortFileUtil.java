// Stand-in for the classroom SDK (not served by any registry): sorting of courseware lists.
package com.talmeno.utils;

import com.talmeno.bean.ShareDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts courseware lists by upload time (mode 1), file type (mode 2) or file name (mode 3).
 */
public class SortFileUtil {
    private static final SortFileUtil INSTANCE = new SortFileUtil();

    public static SortFileUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a sorted copy of files; isClassList tells the class's list from the administrators'
     * list, which are sorted alike.
     */
    public List<ShareDoc> toSort(int mode, Boolean ascending, List<ShareDoc> files, boolean isClassList) {
        List<ShareDoc> sorted = new ArrayList<>();
        if (files != null) sorted.addAll(files);
        Comparator<ShareDoc> comparator;
        if (mode == 1) {
            comparator = new Comparator<ShareDoc>() {
                @Override
                public int compare(ShareDoc a, ShareDoc b) {
                    return a.uploadtime < b.uploadtime ? -1 : (a.uploadtime == b.uploadtime ? 0 : 1);
                }
            };
        } else if (mode == 2) {
            comparator = new Comparator<ShareDoc>() {
                @Override
                public int compare(ShareDoc a, ShareDoc b) {
                    return text(a.filetype).compareToIgnoreCase(text(b.filetype));
                }
            };
        } else {
            comparator = new Comparator<ShareDoc>() {
                @Override
                public int compare(ShareDoc a, ShareDoc b) {
                    return text(a.filename).compareToIgnoreCase(text(b.filename));
                }
            };
        }
        Collections.sort(sorted, Boolean.TRUE.equals(ascending) ? comparator : Collections.reverseOrder(comparator));
        return sorted;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
