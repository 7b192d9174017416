/*
 * Opens a screen tied to ChildSchoolsPresenter whose view callbacks all return without acting,
 * with layout id 0 and the title hidden in onViewCreated. startFrom opens it through
 * ActivityNavigator.ActivityRouter.start rather than for a result, and setSuccessResult sets no
 * result.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.student.child.ChildSchoolsPresenter;
import com.renteto.parents.x.student.view.ChildSchoolsView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class SearchSchoolActivity extends BaseMvpStatusActivity<ChildSchoolsView, ChildSchoolsPresenter>
        implements ChildSchoolsView {

    /**
     * No request code is used, so the caller receives no result from this screen.
     */
    public static void startFrom(Activity from) {
        Intent intent = new Intent(from, SearchSchoolActivity.class);
        ActivityNavigator.ActivityRouter.start(from, intent);
    }

    @Override
    public void fillSchools(List<ChildSchoolsResponse.Result.School> schools) {

    }

    @Override
    public void setSuccessResult() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onViewCreated() {
        // Hides the title bar; initTitleBar sets nothing.
        ShowTitle(false);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void onRetryClick() {

    }

    @Override
    protected ChildSchoolsPresenter createPresenter() {
        return new ChildSchoolsPresenter();
    }

    @Override
    public void refreshCompleted() {

    }

    @Override
    public void displayEmptyPage() {

    }

    @Override
    public void displayErrorPage() {

    }

    @Override
    public void displayNoMoreTip() {

    }
}
