/*
 * Connects the views of the store-choosing questionnaire query screen to fields of the activity
 * through ButterKnife and sends clicks on five of them to the activity's one onClick method.
 * inject fills the eleven fields from the inflated layout in source, and reset sets the same
 * eleven back to null, so calls are expected in the order inject, use, reset.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class QuestionnaireQueryChooseStoreActivity$$ViewInjector {
  /**
   * Each lookup uses finder.findRequiredView, which fails with the quoted description when the id
   * is absent from source, so the layout must already be inflated before inject runs; the shared
   * view variable holds each view that also needs a listener.
   */
  public static void inject(final ButterKnife.Finder finder, final QuestionnaireQueryChooseStoreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_questionnaire, "field 'layoutQuestionnaire' and method 'onClick'");
    target.layoutQuestionnaire = (LinearLayout) view;
    // DebouncingOnClickListener keeps rapid repeated taps from each reaching doClick, so a double
    // tap on this layout calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The five clickable views (questionnaire layout, commit text, clear button, search bar,
          // choose-all layout) all land in this same onClick, which must tell them apart by the
          // view passed in.
          target.onClick(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.searchContent = (EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search' and method 'onClick'");
    target.re_search = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.re_search_bottom = (RelativeLayout) finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    view = finder.findRequiredView(source, R.id.layout_questionnaire_choose_all, "field 'layoutChooseAll' and method 'onClick'");
    target.layoutChooseAll = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.checkBoxAll = (CheckBox) finder.findRequiredView(source, R.id.check_box_all, "field 'checkBoxAll'");
    // tvChooseStatus and recyclerView get no listener; view is only an intermediate before the
    // cast here.
    view = finder.findRequiredView(source, R.id.txt_choose_status, "field 'tvChooseStatus'");
    target.tvChooseStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Clears every field that inject set, so the activity keeps no view references after unbinding;
   * those fields must not be used again until inject runs.
   */
  public static void reset(QuestionnaireQueryChooseStoreActivity target) {
    target.layoutQuestionnaire = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.searchContent = null;
    target.clearBtn = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.layoutChooseAll = null;
    target.checkBoxAll = null;
    target.tvChooseStatus = null;
    target.recyclerView = null;
  }
}
