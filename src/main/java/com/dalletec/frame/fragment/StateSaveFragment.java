/*
 * Fragment base class that keeps its view state in its own arguments bundle under a fixed key, so
 * the state outlives a destroyed view while the fragment instance lives on. Subclasses write into
 * the bundle in onSaveViewState and read it back in onRestoreViewState. They get onNoSavedState
 * when nothing was stored.
 */
package com.dalletec.frame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A fragment which allow state from it's view to be saved.
 * 
 */
public class StateSaveFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restoring happens once the activity is created; if a stored bundle is found,
        // onNoSavedState is not called.
        if (!restoreViewState()) {
            onNoSavedState();
        }
    }

    protected void onNoSavedState() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving happens both here and in onDestroyView, so the later call wins; if the view is
        // already gone, nothing is captured and the bundle stored earlier stays in place.
        saveViewState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveViewState();
    }

    private void saveViewState() {
        Bundle savedViewState = null;
        View view = getView();
        if (view != null) {
            savedViewState = captureViewState();
        }
        Bundle args = getArguments();
        // a fragment created without arguments has nowhere to keep the state
        if (savedViewState != null && args != null) {
            args.putBundle("internalSavedViewState8954201239547", savedViewState);
        }
    }

    private boolean restoreViewState() {
        Bundle args = getArguments();
        if (args != null) {
            Bundle savedViewState = args.getBundle("internalSavedViewState8954201239547");
            if (savedViewState != null) {
                onRestoreViewState(savedViewState);
                return true;
            }
        }
        return false;
    }

    protected void onRestoreViewState(Bundle savedViewState) {
    }

    private Bundle captureViewState() {
        Bundle vs = new Bundle();
        onSaveViewState(vs);
        return vs;
    }

    protected void onSaveViewState(Bundle savedViewState) {
    }
}
