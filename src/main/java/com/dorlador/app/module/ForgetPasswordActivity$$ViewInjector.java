/*
 * Binds the password-reset screen's widgets to its fields and routes clicks on its two buttons to
 * the screen's onClick; inject fills the fields and reset clears them.
 */
package com.dorlador.app.module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ForgetPasswordActivity$$ViewInjector {
  /**
   * Each lookup throws if the id is missing from source, naming the field with the quoted text in
   * the error; the cast then assumes the view has the right widget type.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onClick'");
    target.btnCode = (Button) view;
    // Both buttons share one onClick, which tells them apart by id; debouncing drops a second
    // click that arrives before the first is handled, so a double tap does not send two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.editPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.editPsd, "field 'editPsd'");
    target.editPsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.editPsd2, "field 'editPsd2'");
    target.editPsd2 = (EditText) view;
  }

  /**
   * Nulls every field that inject set, so the screen no longer holds the views.
   */
  public static void reset(ForgetPasswordActivity target) {
    target.tvTitle = null;
    target.btnCode = null;
    target.btnCommit = null;
    target.editPhone = null;
    target.editCode = null;
    target.editPsd = null;
    target.editPsd2 = null;
  }
}
