/*
 * Message tab fragment whose view and data setup hooks both do nothing.
 */
package com.dorlador.app.module.home;

import com.dorlador.app.common.BaseFragment;

public class MessageFragment extends BaseFragment {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }
}
