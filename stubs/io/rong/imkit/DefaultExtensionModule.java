// Stand-in for RongCloud IMKit (not served by Maven Central): the extension module registered when
// the kit starts. This stand-in's kit has no plugins of its own (no pictures, no locations).
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
