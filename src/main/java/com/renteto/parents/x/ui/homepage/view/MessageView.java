/*
 * Callbacks a message list receives: messages to show or remove, the end of a refresh, and which
 * of the error, empty or no-more states to display.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface MessageView extends BaseView {

    /**
     * isRefresh tells a first page from a further one.
     */
    void showMessage(List<GetMessageListResponse.Result.PushCourse> allMessage, boolean isRefresh);

    /**
     * Removes by the position in the shown list.
     */
    void deleteMessage(int position);

    void onRefreshCompleted();

    void displayErrorPage();

    void displayEmptyPage();

    void displayNoMoreTip();
}
