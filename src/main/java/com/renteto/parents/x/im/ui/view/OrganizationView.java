/*
 * Receives the organisation tree that OrganizationPresenter builds under a locally made root node.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface OrganizationView extends BaseView {
    void refreshMembers(OrganizationInfo organizationInfo);
}
