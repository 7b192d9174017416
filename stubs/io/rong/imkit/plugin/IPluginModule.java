// Stand-in for RongCloud IMKit (not served by Maven Central): a button of the chat input bar. A
// plugin that opens a screen for a result starts it through
// RongExtension.startActivityForPluginResult and gets the answer in onActivityResult.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
