package com.renteto.parents.x.im.utils;

import android.content.Context;
import android.net.Uri;

import com.renteto.parents.x.wrapper.UserSession;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Tells the chat kit who the signed-in parent is, so that the parent's own messages carry the
 * right name and picture.
 */
public class RongCloudHelper {

    public static void init(Context context) {
        if (UserSession.isLoggedIn()) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserSession.getParentId(),
                    IMUtils.buildDisplayName(UserSession.getName(), UserSession.getPhone(), "1"),
                    Uri.parse(IMUtils.getAvatarUrl(UserSession.getAvatar()))));
        }
    }
}
