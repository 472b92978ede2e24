/*
 * Fragment counterpart of BaseActivity: it inflates the @InjectLayout layout without attaching it,
 * binds views to the fragment, injects @LifeCircleInject fields with the host activity as Context,
 * then calls initViews and initDatas. Injected dialogs are dismissed when the view is destroyed.
 */
package com.dorlador.app.common;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import zilla.libcore.ui.InjectLayout;

/**
 * 碎片基类：@InjectLayout 的布局、ButterKnife 注入、@LifeCircleInject 的对象，然后 initViews()、initDatas()
 */
public abstract class BaseFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InjectLayout layout = getClass().getAnnotation(InjectLayout.class);
        // Without the annotation, no view is created.
        return layout == null ? null : inflater.inflate(layout.value(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // getActivity() serves as the Context, so the fragment must be attached at this point.
        BaseActivity.injectLifeCircle(this, getActivity());
        initViews();
        initDatas();
    }

    @Override
    public void onDestroyView() {
        BaseActivity.dismissLifeCircle(this);
        super.onDestroyView();
    }

    protected abstract void initViews();

    protected abstract void initDatas();
}
