/*
 * Binds the views of the add-task screen to the fields of an OutPlanTaskAddActivity and sends
 * clicks from seven views to its onClick. inject finds each required view in the given source and
 * casts it into the matching field. For each clickable view it also installs a
 * DebouncingOnClickListener that passes the tapped view on. reset nulls the seven bound fields so
 * the activity no longer refers to them. inject must run before the activity reads any of these
 * fields, because they start out null.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

/**
 * 外勤任务添加
 */
public class OutPlanTaskAddActivity$$ViewInjector {
    /**
     * target is final because every anonymous listener below captures it and calls target.onClick
     * with the tapped view. The activity then tells the views apart by their ids.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.OutPlanTaskAddActivity target, Object source) {
        View view;
        // The description string names the field and the method, so a missing id can be reported
        // against them. Each lookup reuses the local view.
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        // The debouncing listener from ButterKnife filters out rapid repeat taps, so one quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // tvAddType only displays text, so it gets a field but no listener.
        target.tvAddType = (TextView) finder.findRequiredView(source, R.id.tv_add_type, "field 'tvAddType'");
        view = finder.findRequiredView(source, R.id.edit_add_start, "field 'editStart' and method 'onClick'");
        target.editStart = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_add_end, "field 'editEnd' and method 'onClick'");
        target.editEnd = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_add_type, "field 'editType' and method 'onClick'");
        target.editType = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        target.editRemark = (EditText) finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'");
        // The three lay_ views have no field. They are bound only for clicks, which reach the same
        // onClick as the edit boxes.
        view = finder.findRequiredView(source, R.id.lay_start, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_end, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay attached to the views.
     */
    public static void reset(com.dorlador.app.module.dudaoac.data.OutPlanTaskAddActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.tvAddType = null;
        target.editStart = null;
        target.editEnd = null;
        target.editType = null;
        target.editRemark = null;
    }
}
