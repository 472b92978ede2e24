/*
 * Wires SystemActivity's container and switch fields from the source view through the ButterKnife
 * Finder in inject, and nulls both again in reset.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SystemActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final SystemActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.linearLayout4, "field 'linear4'");
		target.linear4 = (LinearLayout) view;
		// The id switch1 lands in field st, whose id SystemActivity matches in its checked-change
		// callback.
		view = finder.findRequiredView(source, R.id.switch1, "field 'st'");
		target.st = (Switch) view;
	}
	public static void reset(SystemActivity target) {

		target.linear4 = null;
		target.st = null;
	}
}
