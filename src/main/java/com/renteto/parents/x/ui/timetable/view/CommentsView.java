/*
 * Empty view contract that adds nothing beyond the methods it inherits from BaseView.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CommentsView extends BaseView {
}
