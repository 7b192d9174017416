// Stand-in for RongCloud IMKit (not served by Maven Central): a module that adds to the chat input
// bar: its plugins (buttons that pick something to send) for a kind of conversation.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
