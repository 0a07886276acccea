/*
 * Every shortcut works through a FragmentManager variant; the ActivityHost forms only fetch
 * getSupportFM and forward to it. Each variant calls show before it gives content, so showLayout,
 * showView or showFragment run on a fragment whose transaction has been committed but may not yet
 * have executed. The two dismiss helpers work the other way round, closing a dialog from the view
 * or fragment it hosts.
 */
package com.cymevio.base.widget.dialog;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.cydezo.ui.ActivityHost;

/**
 * Shortcuts that create a CommonDialogFragment, show it tagged with its simple class name, then
 * give it content. Every dialog shown here uses that same tag.
 * The variants with a theme take it before the gravity, the order their callers pass them in.
 */
public class CommonDialogHelper {
    public static CommonDialogFragment showDialog(@NonNull ActivityHost act, int layoutId, int gravity){
        return showDialog(act.getSupportFM(), layoutId, gravity);
    }

    public static CommonDialogFragment showDialog(@NonNull FragmentManager fm, int layoutId, int gravity){
        // Without a theme, newInstance gets the gravity alone.
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(gravity);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.showLayout(layoutId);
        return dialog;
    }
    public static CommonDialogFragment showDialog(@NonNull ActivityHost act, int layoutId, int theme, int gravity){
        return showDialog(act.getSupportFM(), layoutId, theme, gravity);
    }

    public static CommonDialogFragment showDialog(@NonNull FragmentManager fm, int layoutId, int theme, int gravity){
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(gravity, theme);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.showLayout(layoutId);
        return dialog;
    }

    public static CommonDialogFragment showDialog(@NonNull ActivityHost act, View view, int gravity){
        return showDialog(act.getSupportFM(), view, gravity);
    }

    public static CommonDialogFragment showDialog(@NonNull FragmentManager fm, View view, int gravity){
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(gravity);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.showView(view);
        return dialog;
    }
    public static CommonDialogFragment showDialog(@NonNull ActivityHost act, View view, int theme, int gravity){
        return showDialog(act.getSupportFM(), view, theme, gravity);
    }

    public static CommonDialogFragment showDialog(@NonNull FragmentManager fm, View view, int theme, int gravity){
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(gravity, theme);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.showView(view);
        return dialog;
    }

    public static CommonDialogFragment showDialog(@NonNull ActivityHost act, @NonNull Fragment fragment, int gravity){
        return showDialog(act.getSupportFM(), fragment, gravity);
    }

    public static CommonDialogFragment showDialog(@NonNull FragmentManager fm, @NonNull Fragment fragment, int gravity){
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(gravity);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.showFragment(fragment);
        return dialog;
    }

    public static CommonDialogFragment showDialog(@NonNull ActivityHost act, @NonNull Fragment fragment, int theme, int gravity){
        return showDialog(act.getSupportFM(), fragment, theme, gravity);
    }

    public static CommonDialogFragment showDialog(@NonNull FragmentManager fm, @NonNull Fragment fragment, int theme, int gravity){
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(gravity, theme);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.showFragment(fragment);
        return dialog;
    }

    /**
     * Same steps as the themed fragment variant, except the content goes through
     * showFragmentStateLoss.
     */
    public static CommonDialogFragment showFragmentStateLoss(@NonNull FragmentManager fm, @NonNull Fragment fragment, int theme, int gravity){
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(gravity, theme);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.showFragmentStateLoss(fragment);
        return dialog;
    }

    /**
     * Removes the view from its direct parent, so the view must be attached, or removeView is
     * called on null. Whether that closes the dialog depends on the host reacting to the removal,
     * as CommonBottomDialog does.
     */
    public static void dismiss(@NonNull View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
    }
    /**
     * Closes the nearest enclosing CommonDialogFragment. A fragment with no such ancestor is left
     * alone.
     */
    public static void dismiss(@NonNull Fragment fragment) {
        Fragment suit = findSuitFragment(fragment);
        if (suit != null && suit instanceof CommonDialogFragment) {
            ((CommonDialogFragment)suit).dismiss();
        }
    }

    /**
     * Checks only ancestors, never the fragment itself, recursing through getParentFragment.
     * Returns the first CommonDialogFragment found, or null once the chain ends.
     */
    private static Fragment findSuitFragment(@NonNull Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        if (parent == null || parent instanceof CommonDialogFragment) {
            return parent;
        }
        return findSuitFragment(parent);
    }
}
