/*
 * Passes ShowPageBean page data through two methods and asks for a view-state refresh.
 */
package com.talmeno.interfaces;

import com.talmeno.bean.ShowPageBean;

public interface ShowPageInterface {
    public void setShowPageBean(ShowPageBean showPageBean);
    public void SetShowPage(ShowPageBean showPageBean);
    public void setViewState();
}
