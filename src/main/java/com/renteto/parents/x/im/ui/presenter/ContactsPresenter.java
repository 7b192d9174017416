/*
 * Feeds the ContactsView from three places. loadContacts fetches the list, hands the whole
 * response to fillContacts and calls refreshCompleted in onFinish. removeContact sends the edit
 * and then reloads through loadContacts. A bus subscription, made when the view attaches, forwards
 * each FriendUpdateEvent sent by other screens. Every request and the bus subscription go through
 * addSubscription.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditMyAcquaintancesParams;
import com.renteto.parents.api.params.GetMyAcquaintancesParams;
import com.renteto.parents.api.response.EditMyAcquaintancesResponse;
import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.im.event.FriendUpdateEvent;
import com.renteto.parents.x.im.ui.view.ContactsView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Loads the user's contacts, removes one, and passes contact changes made on other screens
 * (FriendUpdateEvent) on to the list.
 */
public class ContactsPresenter extends BasePresenter<ContactsView> {

    @Override
    protected void onViewAttached() {
        // Events are moved to the main thread because the handler updates the view.
        addSubscription(RxBus.observe(FriendUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FriendUpdateEvent>() {
                    @Override
                    public void call(FriendUpdateEvent event) {
                        // An event may arrive after the view has detached, so the view is only
                        // touched while it is attached.
                        if (isViewAttached()) {
                            getView().refreshContacts(event.id, event.displayName, event.type);
                        }
                    }
                }));
    }

    public void loadContacts(String userId) {
        addSubscription(ParentsApi.getMyAcquaintances(new GetMyAcquaintancesParams.Builder().userId(userId).build())
                .subscribe(new ApiSubscriber<MyAcquaintancesResponse>() {
                    @Override
                    public void onSuccess(MyAcquaintancesResponse response) {
                        getView().fillContacts(response);
                    }

                    @Override
                    public void onFinish() {
                        // The end of the load is reported in onFinish, separately from onSuccess,
                        // which only fills the list.
                        getView().refreshCompleted();
                    }
                }));
    }

    /**
     * type "1" removes the contact; the list is then loaded again.
     */
    public void removeContact(final String userId, String contactId, String type) {
        // userId is final because the success handler reloads that user's contacts with it, and
        // the type value is sent to the server unchanged.
        addSubscription(ParentsApi.editMyAcquaintances(new EditMyAcquaintancesParams.Builder()
                .userId(userId)
                .toUserId(contactId)
                .type(type)
                .build())
                .subscribe(new ApiSubscriber<EditMyAcquaintancesResponse>() {
                    @Override
                    public void onSuccess(EditMyAcquaintancesResponse response) {
                        // The list is fetched again from the server rather than having the row
                        // removed locally.
                        loadContacts(userId);
                    }
                }));
    }
}
