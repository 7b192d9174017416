package com.renteto.parents.x.invoice.utils;

import java.io.Serializable;

/**
 * An invoice picture passed between screens as its Base64 text.
 */
public class InvoiceImage implements Serializable {
    private final String imageBase64;

    public InvoiceImage(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getImageBase64() {
        return imageBase64;
    }
}
