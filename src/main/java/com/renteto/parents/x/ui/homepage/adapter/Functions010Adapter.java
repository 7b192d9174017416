package com.renteto.parents.x.ui.homepage.adapter;

/**
 * Function cells of the 010 home page: the same cells as HomeFunction001Adapter.
 */
public class Functions010Adapter extends HomeFunction001Adapter {
}
