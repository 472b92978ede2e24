/*
 * Binds the views of the questionnaire query screen to fields of a QuestionnaireQueryActivity and
 * wires its click handling. inject looks up each view by resource id through the ButterKnife
 * Finder, casts it to the field's type and stores it on the target. Three of the views pass
 * debounced clicks to the activity's single onClick(View). reset nulls the same eight fields that
 * inject assigns.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class QuestionnaireQueryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final QuestionnaireQueryActivity target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from source,
        // and the quoted text names the field and method in that error.
        view = finder.findRequiredView(source, R.id.layout_questionnaire, "field 'layoutQuestionnaire' and method 'onClick'");
        target.layoutQuestionnaire = (LinearLayout) view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread post, so a fast double tap reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The questionnaire layout, clear button and search bar all call this one
                        // method, so onClick tells them apart by the view passed in.
                        target.onClick(p0);
                    }
                });
        // Views bound without a method description get no listener.
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
        target.searchContent = (EditText) view;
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
        view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
        target.re_search_bottom = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
    }

    /**
     * reset touches only fields and does not remove the click listeners set on the views.
     */
    public static void reset(QuestionnaireQueryActivity target) {
        target.layoutQuestionnaire = null;
        target.tvTitle = null;
        target.searchContent = null;
        target.clearBtn = null;
        target.re_search = null;
        target.re_search_bottom = null;
        target.swipe = null;
        target.recyclerView = null;
    }
}
