/*
 * The calls ContactsPresenter makes: the full list, one contact changed elsewhere, and the end of
 * a load.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface ContactsView extends BaseView {
    void fillContacts(MyAcquaintancesResponse response);

    void refreshContacts(String id, String targetName, String type);

    void refreshCompleted();
}
