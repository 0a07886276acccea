package com.dalletec.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Root fragment of the framework. onCreateView inflates requestLayoutId, then runs
 * onFragmentCreateStart, initData (with the arguments), initView; setViewData follows once the
 * view is created.
 */
public abstract class FinalFragment extends Fragment {

    private View rootView;
    private Context appContext;
    private boolean destroyed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
        destroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(requestLayoutId(), container, false);
        onFragmentCreateStart();
        initData(getArguments() != null ? getArguments() : new Bundle());
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int requestLayoutId();

    /** Runs right after the layout is inflated, before initData. */
    protected void onFragmentCreateStart() {
    }

    /** Reads the fragment's arguments (see setArgumentsData). */
    protected void initData(Bundle arguments) {
    }

    protected abstract void initView(View view);

    protected abstract void setViewData(Bundle savedInstanceState);

    /** Sets the arguments; once the fragment is added, merges them into the ones it has. */
    public void setArgumentsData(Bundle data) {
        if (getArguments() != null && isAdded()) {
            getArguments().putAll(data);
        } else {
            setArguments(data);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /** The host activity, or the application context once the fragment has none. */
    public Context getActivityContext() {
        return getActivity() != null ? getActivity() : appContext;
    }

    /** True once the fragment was destroyed or is no longer attached to an activity. */
    public boolean isDestroyed() {
        return destroyed || getActivity() == null;
    }
}
