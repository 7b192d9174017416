/*
 * Every start method is static and ends in startActivity or startActivityForResult on the given
 * context, fragment or activity. INSTANCE and router only give a reference to the one router
 * object. The overloads that take a Class build an explicit Intent and then delegate to the Intent
 * overloads.
 */
package com.renteto.parents.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Starts activities; one router object reachable as INSTANCE / router.
 */
public class ActivityNavigator {

    /**
     * Both fields point to the same object.
     */
    public static final ActivityRouter INSTANCE = ActivityRouter.INSTANCE;
    public static final ActivityRouter router = ActivityRouter.INSTANCE;

    private ActivityNavigator() {
    }

    public static class ActivityRouter {

        public static final ActivityRouter INSTANCE = new ActivityRouter();

        private ActivityRouter() {
        }

        /**
         * A context that is not an Activity, such as the Application, has no task of its own, so
         * the platform requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
         */
        public static void start(Context context, Intent intent) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public static void start(Fragment fragment, Intent intent) {
            fragment.startActivity(intent);
        }

        public static void start(Context context, Class<?> target) {
            start(context, new Intent(context, target));
        }

        /**
         * The host activity serves as the Intent's context, so the fragment must be attached.
         */
        public static void start(Fragment fragment, Class<?> target) {
            start(fragment, new Intent(fragment.getActivity(), target));
        }

        /**
         * Started from the fragment, so the result comes back to that fragment's onActivityResult.
         */
        public static void startForResult(Fragment fragment, Class<?> target, int requestCode) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), target), requestCode);
        }

        public static void startForResult(Activity activity, Class<?> target, int requestCode) {
            startForResult(activity, new Intent(activity, target), requestCode);
        }

        public static void startForResult(Activity activity, Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Finishing after starting takes the current activity off the back stack, so Back does not
         * return to it.
         */
        public static void startAndFinish(Activity activity, Intent intent) {
            activity.startActivity(intent);
            activity.finish();
        }

        public static void startAndFinish(Activity activity, Class<?> target) {
            startAndFinish(activity, new Intent(activity, target));
        }

        /**
         * CLEAR_TASK takes effect only together with NEW_TASK; the target then becomes the only
         * activity in its task.
         */
        public static void startAndClearTask(Context context, Class<?> target) {
            Intent intent = new Intent(context, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
