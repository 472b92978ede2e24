/*
 * Copies five views from a layout source into the matching fields of a
 * VerificationAttendanceActivity, and clears them again. inject finds each view by resource id
 * through the finder and casts it to its field's widget type; reset sets the same five fields back
 * to null.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Class should not be referenced from code outside of ButterKnife.
 */
public class VerificationAttendanceActivity$$ViewInjector {

  /**
   * findRequiredView fails, naming the quoted field, when source lacks the id; a cast throws if
   * the layout holds a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, VerificationAttendanceActivity target, Object source) {
    View tvTitleView = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) tvTitleView;

    View layoutDateSelectView = finder.findRequiredView(source, R.id.ll_date_select, "field 'layoutDateSelect'");
    target.layoutDateSelect = (LinearLayout) layoutDateSelectView;

    View txtVerificationDateView = finder.findRequiredView(source, R.id.txt_verification_date, "field 'txtVerificationDate'");
    target.txtVerificationDate = (TextView) txtVerificationDateView;

    View swipeView = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) swipeView;

    View recycleViewView = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) recycleViewView;
  }

  /**
   * After this, the activity's view fields are null, so any later access needs a fresh inject
   * first.
   */
  public static void reset(VerificationAttendanceActivity target) {
    target.tvTitle = null;
    target.layoutDateSelect = null;
    target.txtVerificationDate = null;
    target.swipe = null;
    target.recycleView = null;
  }
}
