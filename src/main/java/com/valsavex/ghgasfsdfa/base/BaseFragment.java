/*
 * Gives every page the same set-up order, so a subclass only names its layout and fills its views.
 * The context and activity fields are set first, so initView() can use them as well as the bound
 * views.
 */
package com.valsavex.ghgasfsdfa.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the pages: inflates getLayoutId(), binds its views, then calls initView().
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext() and requireActivity() throw an IllegalStateException when the fragment
        // is not attached.
        context = requireContext();
        activity = requireActivity();
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
}
