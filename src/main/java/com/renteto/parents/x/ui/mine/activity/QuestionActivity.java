/*
 * Displays a fixed help page of common questions inside a WebView. getLayoutId supplies
 * activity_question, and once the view is bound onViewCreated loads the page into questionsPage.
 * The presenter is an empty placeholder that exists only because the MVP base type requires one.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public class QuestionActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    @Bind(R.id.questionsPage)
    WebView questionsPage;

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void onViewCreated() {
        questionsPage.loadUrl("http://m.parents-help.example/Guides/commonProblem/name:sample");
    }
}
