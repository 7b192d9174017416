// Stand-in for RongCloud IMKit (not served by Maven Central): a module that adds to the chat input
// bar (plugins, emoticons). The app only swaps the default one for its own.
package io.rong.imkit;

public interface IExtensionModule {
}
