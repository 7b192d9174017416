package com.renteto.parents.x.ui.homepage.presenter;

/**
 * Presenter of the fourth home page template: loads the app config, functions, banner, notice,
 * coupon flag and categories as HomePageTemFourthPresenter does for HomePageTemFourthView.
 */
public class HomePageTempleteFourthPresenter extends HomePageTemFourthPresenter {
}
