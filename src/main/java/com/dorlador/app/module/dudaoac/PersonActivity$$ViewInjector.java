/*
 * Binds PersonActivity's three LinearLayout fields to the ids linearLayout4, linearLayout3 and
 * linearLayout6 in inject, and sets them back to null in reset. Field names differ from the ids,
 * so the mapping lives here and in the activity's annotations.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Activity injector for com.dorlador.app.module.dudaoac.PersonActivity
 */
public class PersonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PersonActivity target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.linearLayout4, "field 'liner4'");
      target.liner4 = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.linearLayout3, "field 'liner3'");
      target.liner3 = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.linearLayout6, "field 'liner6'");
      target.liner6 = (LinearLayout) view;
  }

  public static void reset(PersonActivity target) {
    target.liner4 = null;
    target.liner3 = null;
    target.liner6 = null;
  }
}
