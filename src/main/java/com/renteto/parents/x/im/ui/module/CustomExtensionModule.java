package com.renteto.parents.x.im.ui.module;

import io.rong.imkit.IExtensionModule;

/**
 * The app's own module for the chat input bar, registered in place of the kit's default one.
 */
public class CustomExtensionModule implements IExtensionModule {
}
