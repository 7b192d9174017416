/*
 * Data holder whose item list starts empty rather than null; each item exposes only a title,
 * without setters.
 */
package com.renteto.parents.x.api.result;

import java.util.ArrayList;
import java.util.List;

/**
 * The lesson lines of an order.
 */
public class LessonDetail {
    private List<LessonDetailItem> items = new ArrayList<>();

    public List<LessonDetailItem> getItems() {
        return items;
    }

    public static class LessonDetailItem {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
