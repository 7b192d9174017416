/*
 * Describes the cells of a homework picture grid without drawing them. ViewType names the two cell
 * kinds, and ImageItem is an immutable record of one cell's kind, its path, whether it lives on
 * the server and whether it may be deleted.
 */
package com.renteto.parents.x.homework.ui.adapter;

/**
 * The cells of a homework picture grid: an "add" cell or a picture, local or on the server.
 */
public class HomeWorkImagesAdapter {

    public static class ViewType {
        public static final int ADD = 0;
        public static final int IMAGE = 1;
    }

    public static class ImageItem {
        private final int type;
        private final String path;
        private final boolean remote;
        private final boolean deletable;

        /**
         * Nothing here checks that type is one of the ViewType values.
         */
        public ImageItem(int type, String path, boolean remote, boolean deletable) {
            this.type = type;
            this.path = path;
            this.remote = remote;
            this.deletable = deletable;
        }

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public boolean isRemote() {
            return remote;
        }

        public boolean isDeletable() {
            return deletable;
        }
    }
}
