/*
 * Values are gathered with put; build returns a separate Bundle, and applyTo merges the same
 * values into an intent's extras.
 */
package com.renteto.parents.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Collects extras in a Bundle and copies them into an Intent.
 */
public class ExtrasBuilder {

    private final Bundle bundle = new Bundle();

    public ExtrasBuilder put(String key, Object value) {
        // Parcelable is checked first, so a value that is both Parcelable and Serializable is
        // stored as Parcelable.
        if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Values of any other type are stored as their string form, and null is stored as a
            // null string.
            bundle.putString(key, value == null ? null : String.valueOf(value));
        }
        return this;
    }

    /**
     * Only primitive booleans reach this overload; a Boolean object picks put(String, Object) and
     * is stored as Serializable.
     */
    public ExtrasBuilder put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Bundle build() {
        // A copy, so later puts do not change a bundle that has already been returned.
        return new Bundle(bundle);
    }

    public void applyTo(Intent intent) {
        intent.putExtras(bundle);
    }
}
