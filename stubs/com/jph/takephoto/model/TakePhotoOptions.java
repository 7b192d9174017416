// Stand-in for TakePhoto (not served by Maven Central): picking options (here only whether the
// library's own gallery would be used; the stand-in always uses the system camera).
package com.jph.takephoto.model;

public class TakePhotoOptions {

    private boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
