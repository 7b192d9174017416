package com.renteto.parents.x.im.ui.module;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ConversationMessageParams;
import com.renteto.parents.api.response.SendMessageResponse;
import com.renteto.parents.x.im.ui.activity.SelectCourseWebActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The app's own module for the chat input bar, registered in place of the kit's default one: it
 * adds the course plugin, which lets the user pick a course and has the server send it into the
 * chat as a card.
 */
public class CustomExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = super.getPluginModules(conversationType);
        plugins.add(new CoursePlugin());
        return plugins;
    }

    static class CoursePlugin implements IPluginModule {
        private static final int REQUEST_COURSE = 1;
        /** SelectCourseWebActivity's answer: the picked course under "DATA". */
        private static final int RESULT_COURSE = 96;
        private RongExtension extension;

        @Override
        public String obtainTitle(Context context) {
            return "课程";
        }

        @Override
        public void onClick(Fragment currentFragment, RongExtension extension) {
            this.extension = extension;
            extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), SelectCourseWebActivity.class), REQUEST_COURSE, this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_COURSE || resultCode != RESULT_COURSE || data == null || extension == null) return;
            ConversationMessageParams.Builder builder = new ConversationMessageParams.Builder()
                    .userId(UserSession.getUserId())
                    .content(data.getStringExtra("DATA"));
            ApiSubscriber<SendMessageResponse> subscriber = new ApiSubscriber<SendMessageResponse>() {
                @Override
                public void onSuccess(SendMessageResponse response) {
                    // The card arrives in the chat through the IM like any other message.
                }
            };
            if (extension.getConversationType() == Conversation.ConversationType.GROUP) {
                ParentsApi.sendConversationMessageV2(builder.groupId(extension.getTargetId()).build()).subscribe(subscriber);
            } else {
                ParentsApi.sendConversationMessage(builder.toUserId(extension.getTargetId()).build()).subscribe(subscriber);
            }
        }
    }
}
