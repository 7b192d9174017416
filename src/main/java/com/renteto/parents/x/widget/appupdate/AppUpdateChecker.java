/*
 * Checks whether the server has a newer build and, with the user's consent, starts its download.
 * check starts UpdateAppService and then requests the latest release. When the release's version
 * code is above this build's, it shows UpdateConfirmDialog with the version name and notes. If the
 * user's choice is 1, it broadcasts "xiaohe.update" with the package URL in AppUpdateReceiver's
 * extra key. Errors from the request are only printed.
 */
package com.renteto.parents.x.widget.appupdate;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ReleaseVersionParams;
import com.renteto.parents.api.response.ApkReleaseResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.widget.appupdate.util.AppUpdateReceiver;
import com.renteto.parents.x.widget.appupdate.util.UpdateAppService;

import rx.functions.Action1;

/**
 * Compares this build's version code with the latest release the server knows of. When the
 * release is newer, UpdateConfirmDialog asks; on yes the "xiaohe.update" broadcast hands the
 * package address to the receiver that UpdateAppService keeps, which downloads it.
 */
public class AppUpdateChecker {

    public static void check(final Activity activity) {
        // The service is started before the request is made, so it is already running when a
        // broadcast can be sent.
        activity.startService(new Intent(activity, UpdateAppService.class));
        ParentsApi.getReleaseVersion(new ReleaseVersionParams())
                .subscribe(new Action1<ApkReleaseResponse>() {
                    @Override
                    public void call(ApkReleaseResponse response) {
                        final ApkReleaseResponse.Release release = response.result;
                        // The checks short-circuit in order, so version_code is parsed only for a
                        // successful response with a release. It must be a decimal integer string.
                        // An equal version code shows no dialog; only a strictly higher one does.
                        if (!response.status || release == null || activity.isFinishing()
                                || Integer.parseInt(release.version_code) <= ScreenUtils2.getVersionCode()) {
                            return;
                        }
                        new UpdateConfirmDialog(activity, new UpdateChoiceListener() {
                            @Override
                            public void onChoice(int choice) {
                                // Only choice 1 sends the broadcast. Any other choice does nothing
                                // here. The last constructor argument is true when is_force is
                                // "1".
                                if (choice == 1) {
                                    activity.sendBroadcast(new Intent("xiaohe.update").putExtra(AppUpdateReceiver.EXTRA_URL, release.url));
                                }
                            }
                        }, "1".equals(release.is_force)).setTitleText(release.version_name + "\n" + release.content).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures of the request are printed to the log and nothing is shown to
                        // the user.
                        throwable.printStackTrace();
                    }
                });
    }
}
