/*
 * Binds the five TextView fields of LeaveStoreActivity to views found by id in a given source, and
 * clears them again; inject must run before the activity touches these fields, and reset undoes
 * that binding.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class LeaveStoreActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id stops injection with an error that names
   * the field from the description string; each found View is then cast to TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.LeaveStoreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.storename_tv, "field 'storename_tv'");
    target.storename_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.storeno_tv, "field 'storeno_tv'");
    target.storeno_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.storeaddress_tv, "field 'storeaddress_tv'");
    target.storeaddress_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.add1, "field 'add1'");
    target.add1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.addTask, "field 'addTask'");
    target.addTask = (TextView) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.data.LeaveStoreActivity target) {
    target.storename_tv = null;
    target.storeno_tv = null;
    target.storeaddress_tv = null;
    target.add1 = null;
    target.addTask = null;
  }
}
