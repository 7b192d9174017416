/*
 * Callbacks a city picker receives: the cities to list and the city to switch to.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface ChangeCityView extends BaseView {

    void displayCampusCities(List<CampusCity> campusCities);

    void switchCity(CampusCity campusCity);
}
