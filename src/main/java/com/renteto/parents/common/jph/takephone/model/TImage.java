package com.renteto.parents.common.jph.takephone.model;

import java.io.Serializable;

/**
 * A picked or taken image, passed between screens by its file path.
 */
public class TImage implements Serializable {

    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
