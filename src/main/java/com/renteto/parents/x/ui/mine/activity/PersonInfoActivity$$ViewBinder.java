/*
 * Connects the profile screen's layout to PersonInfoActivity. Eight display views are looked up,
 * cast and stored in fields, and seven row containers each get a click listener that forwards to
 * the activity's single onClick. Every lookup uses findRequiredView, so a layout missing any of
 * these ids fails at bind time rather than on first use. unbind clears only the eight fields; the
 * containers are not held in fields, so their listeners stay attached to the views.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personHead, "field 'personHead'");
    // castView fails if the view with this id is not of the field's type, here CircleImageView.
    target.personHead = finder.castView(view, R.id.personHead, "field 'personHead'");
    view = finder.findRequiredView(source, R.id.personName, "field 'personName'");
    target.personName = finder.castView(view, R.id.personName, "field 'personName'");
    view = finder.findRequiredView(source, R.id.personRealName, "field 'personRealName'");
    target.personRealName = finder.castView(view, R.id.personRealName, "field 'personRealName'");
    view = finder.findRequiredView(source, R.id.personSex, "field 'personSex'");
    target.personSex = finder.castView(view, R.id.personSex, "field 'personSex'");
    view = finder.findRequiredView(source, R.id.personBirthday, "field 'personBirthday'");
    target.personBirthday = finder.castView(view, R.id.personBirthday, "field 'personBirthday'");
    view = finder.findRequiredView(source, R.id.personAddress, "field 'personAddress'");
    target.personAddress = finder.castView(view, R.id.personAddress, "field 'personAddress'");
    view = finder.findRequiredView(source, R.id.personTrade, "field 'personTrade'");
    target.personTrade = finder.castView(view, R.id.personTrade, "field 'personTrade'");
    // mobilePhone is bound as a field only; no container with a click listener goes with it, so
    // the phone row cannot be tapped.
    view = finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.mobilePhone = finder.castView(view, R.id.mobilePhone, "field 'mobilePhone'");
    // Containers are looked up only to attach listeners; the description string names the method
    // in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.personHeadContainer, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handed on,
    // so a quick double tap does not open two screens or popups. The clicked view is passed
    // through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same forwarding as the head row; only the container id differs.
    view = finder.findRequiredView(source, R.id.personNameContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.personRealNameContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Sex and birthday rows open popups in the activity rather than new screens, but the binding
    // is the same.
    view = finder.findRequiredView(source, R.id.personSexContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.personBirthdayContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.personAddressContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.personTradeContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind still hold target for as long
   * as their container views exist.
   */
  @Override
  public void unbind(T target) {
    target.personHead = null;
    target.personName = null;
    target.personRealName = null;
    target.personSex = null;
    target.personBirthday = null;
    target.personAddress = null;
    target.personTrade = null;
    target.mobilePhone = null;
  }
}
