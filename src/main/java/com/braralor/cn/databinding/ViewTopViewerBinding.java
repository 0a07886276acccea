/*
 * Binds a top viewer panel to a TopViewerView, sending clicks on its close text to the viewer's
 * onCloseClick. The constructor maps three slots, builds one listener numbered 1 and calls
 * invalidateAll, which sets bit 2 so the next pass attaches that listener. setViewer sets bit 1,
 * which changes nothing in executeBindings; the click handler reads the viewer at click time, so a
 * viewer set later is still reached. The users RecyclerView is exposed for callers to fill.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.ui.live.viewer.TopViewerView;

public class ViewTopViewerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the users list is found by id, at slot 2; the close text at slot 1 is read from the
     * array and has its tag cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.live_recycler_view_users, 2);
    }

    /**
     * Bit 1 marks a new viewer and bit 2 a full rebind; -1 at start sets both.
     */
    private long dirtyFlags = -1L;
    public final RecyclerView usersRecycler;

    private final FrameLayout rootLayout;

    public final TextView closeView;

    private final android.view.View.OnClickListener clickListener;

    /**
     * May be null, in which case clicks on the close text are dropped.
     */
    private TopViewerView viewer;

    public ViewTopViewerBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Three slots: root 0, close text 1, users list 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.usersRecycler = (RecyclerView) bindings[2];

        this.rootLayout = (FrameLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.closeView = (TextView) bindings[1];

        this.closeView.setTag(null);

        setRootTag(root);

        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        // Runs after the listener exists, so the pass it schedules attaches a real listener.
        invalidateAll();

    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Only bit 2, the one that attaches the listener.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        @SuppressWarnings("unchecked")
        boolean variableSet = true;

        switch (variableId) {

            // Id 10 sets the viewer; a value of another type fails the cast.
            case 10 :

                setViewer((TopViewerView) variable);

                return true;

            default:
                variableSet = false;

        }

        return variableSet;

    }

    public void setViewer(TopViewerView Viewer) {

        this.viewer = Viewer;

        synchronized (this) {

            // Bit 1 alone does not reattach the listener, which needs no update since it reads
            // this field at click time.
            dirtyFlags |= 1;

        }

        notifyPropertyChanged(10);

        super.requestRebind();

    }

    public TopViewerView getViewer() {

        return viewer;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {


        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        TopViewerView Viewer = this.viewer;

        // batch finished

        if ((dirtyFlags & 2) != 0) {

            // Reached on the first pass and after invalidateAll only; setViewer alone never gets
            // here.
            this.closeView.setOnClickListener(((android.view.View.OnClickListener) this.clickListener));

        }

    }
    /**
     * sourceId is not checked, since the close text's listener is the only one; the null test uses
     * a local copy so the viewer checked is the one called.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety

        TopViewerView viewer = this.viewer;


        // viewer != null

        boolean viewerJavaLangObjectNull = false;


        viewerJavaLangObjectNull = (viewer) != (null);

        if (viewerJavaLangObjectNull) {




            viewer.onCloseClick();

        }

    }

    public static ViewTopViewerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    public static ViewTopViewerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (ViewTopViewerBinding) DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.view_top_viewer, root, attachToRoot, bindingComponent);

    }
    public static ViewTopViewerBinding inflate(android.view.LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }
    public static ViewTopViewerBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflates without a parent and passes through bind's tag check.
        return bind(inflater.inflate(com.braralor.cn.R.layout.view_top_viewer, null, false), bindingComponent);

    }
    public static ViewTopViewerBinding bind(android.view.View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    public static ViewTopViewerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {

        // Only a root tagged for this layout is accepted; any other throws a RuntimeException, and
        // a null view throws NullPointerException at getTag.
        if (!"layout/view_top_viewer_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new ViewTopViewerBinding(bindingComponent, view);

    }
}
