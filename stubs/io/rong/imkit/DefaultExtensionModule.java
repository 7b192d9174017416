// Stand-in for RongCloud IMKit (not served by Maven Central): the extension module registered when
// the kit starts.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
