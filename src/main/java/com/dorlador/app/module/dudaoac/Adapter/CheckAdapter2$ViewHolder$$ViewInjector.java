/*
 * Wires CheckAdapter2.ViewHolder for ButterKnife: inject finds the required R.id.cb view in the
 * source and casts it into cb, and reset sets cb back to null.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class CheckAdapter2$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckAdapter2.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = (CheckBox) view;
  }

  public static void reset(CheckAdapter2.ViewHolder target) {
    target.cb = null;
  }
}
