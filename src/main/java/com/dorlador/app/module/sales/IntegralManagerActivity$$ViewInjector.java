/*
 * Binds IntegralManagerActivity's view fields to the views in its layout and routes their clicks
 * to the activity. inject looks up each id through the Finder, casts the view to the field's type
 * and assigns it. The six tappable views also get a DebouncingOnClickListener that forwards the
 * clicked view to target.onClick, which switches on the view id. reset sets all nine fields back
 * to null, so the fields hold views only between an inject and a reset.
 */
package com.dorlador.app.module.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;
import com.dorlador.app.widget.view.UnderLineTextView;

public class IntegralManagerActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, and the description string names
   * the field (and method) in that error. A layout lacking any of these ids therefore fails here
   * rather than later through a null field.
   */
  public static void inject(ButterKnife.Finder finder, final IntegralManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_integral_total, "field 'tvIntegralTotal'");
    target.tvIntegralTotal = (TextView) view;
    // All six listeners forward to the same onClick, so a new clickable id needs both a listener
    // here and a matching case in the activity's switch.
    view = finder.findRequiredView(source, R.id.txt_integral_view_rule, "field 'tvIntegralRule' and method 'onClick'");
    target.tvIntegralRule = (TextView) view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap starts one screen or one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_exchange_history, "field 'tvIntegralExchangeHistory' and method 'onClick'");
    target.tvIntegralExchangeHistory = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_exchange, "field 'tvIntegralExchange' and method 'onClick'");
    target.tvIntegralExchange = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_all, "field 'txtIntegralAll' and method 'onClick'");
    // The cast requires the layout to declare these three tab ids as UnderLineTextView; any other
    // view class makes the cast throw ClassCastException.
    target.txtIntegralAll = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_gain, "field 'txtIntegralGain' and method 'onClick'");
    target.txtIntegralGain = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_integral_used, "field 'txtIntegralUsed' and method 'onClick'");
    target.txtIntegralUsed = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * After reset, the activity no longer holds references to its views, and any later use of these
   * fields sees null.
   */
  public static void reset(IntegralManagerActivity target) {
    target.tvTitle = null;
    target.tvIntegralTotal = null;
    target.tvIntegralRule = null;
    target.tvIntegralExchangeHistory = null;
    target.tvIntegralExchange = null;
    target.txtIntegralAll = null;
    target.txtIntegralGain = null;
    target.txtIntegralUsed = null;
    target.recyclerView = null;
  }
}
