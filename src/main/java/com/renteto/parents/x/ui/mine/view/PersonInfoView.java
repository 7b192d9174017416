/*
 * Declares refreshPerson, which asks the screen to redraw the person's info, and adds nothing
 * else.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface PersonInfoView extends BaseView {

    void refreshPerson();
}
