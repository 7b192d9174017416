package com.renteto.parents.x.aixiaostart.ui.adapter;

import com.renteto.parents.x.ui.homepage.adapter.HomeData010Adapter;

/**
 * Hot goods list of the star home page: the same rows as the 010 home page.
 */
public class IXiaoHomeDataAdapter extends HomeData010Adapter {
}
