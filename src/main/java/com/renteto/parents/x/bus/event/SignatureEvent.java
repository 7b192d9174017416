package com.renteto.parents.x.bus.event;

import android.graphics.Bitmap;

/**
 * Carries a drawn signature; signatureInfo is set only by a poster that has an order to sign.
 */
public class SignatureEvent {
    public final Bitmap signature;
    public String signatureInfo;

    public SignatureEvent(Bitmap signature) {
        this.signature = signature;
    }
}
