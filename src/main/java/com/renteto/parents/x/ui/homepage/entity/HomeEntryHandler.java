/*
 * Single callback a home entry runs against the current Activity.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.app.Activity;

public interface HomeEntryHandler {

    void perform(Activity activity);
}
