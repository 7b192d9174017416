package com.renteto.parents.x.wrapper.ui.base.upgrade;

/**
 * A screen with a list that is refreshed and paged.
 */
public interface BaseRefreshableView extends BaseView {

  void refreshCompleted();

  void displayEmptyPage();

  void displayErrorPage();

  void displayNoMoreTip();
}
