package com.dalletec.frame.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * A Fragment Switcher which handle fragment switching in multiple scenes.
 * 
 */
public abstract class FragmentSwitcher {

    /**
     * Fragments by tag. Each index gets at most one fragment until clear() runs.
     */
    private Map<String, Fragment> fragments = null;

    private FragmentManager fragmentManager = null;

    private int currentIndex = 0;

    private Fragment currentFragment = null;

    private boolean keepStates = false;

    /**
     * FragmentSwitcher
     * 
     * @param fm
     *        FragmentManager for operation fragments
     */
    public FragmentSwitcher(FragmentManager fm, boolean keepStates) {
        fragmentManager = fm;
        this.keepStates = keepStates;
        fragments = new HashMap<String, Fragment>();
    }

    public FragmentSwitcher(FragmentManager fm) {
        this(fm, false);
    }

    /**
     * switchTo
     * 
     * @param index
     *        the index of fragment
     * @return
     *         the result fragment
     */
    public Fragment switchTo(int index) {
        // The index is stored before the switch, so it changes even if createFragment throws.
        currentIndex = index;
        Fragment f = switchFragment(index);
        // The fragment being left has its menu and user-visible hint turned off. The new
        // current fragment has them turned on.
        if (f != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (f != null) {
                f.setMenuVisibility(true);
                f.setUserVisibleHint(true);
            }
        }
        currentFragment = f;
        return f;
    }

    /**
     * Tag format, e.g. container 2131 and index 3 give "finalframe:switcher:2131:3".
     * getContainerId() must return the same id on every call, or lookups miss fragments already
     * created.
     */
    private Fragment switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        if (keepStates) {
            String tag = makeTag(getContainerId(), index);
            fragment = findFragment(tag);
            if (fragment == null) {
                fragment = createFragment(index);
                fragments.put(tag, fragment);
            }

            transaction.replace(getContainerId(), fragment, tag);

        } else {
            // Every fragment created so far is hidden before the target is shown,
            // including the target itself.
            for (String key : fragments.keySet()) {
                // hide all fragments
                Fragment temp = findFragment(key);
                if (temp != null) {
                    transaction.hide(temp);
                }
            }

            String tag = makeTag(getContainerId(), index);
            fragment = findFragment(tag);
            // Only a fragment created on this call is added with the container
            // and tag. Existing ones are only shown.
            if (fragment == null) {
                fragment = createFragment(index);
                fragments.put(tag, fragment);
                transaction.add(getContainerId(), fragment, tag);
            }
            transaction.show(fragment);
        }

        // The transaction is committed (allowing state loss) before pending transactions run. The returned fragment
        // is always the instance held in the map.
        transaction.commitAllowingStateLoss();

        fragmentManager.executePendingTransactions();
        return fragment;
    }

    private Fragment findFragment(String tag) {
        return fragments.get(tag);
    }

    /**
     * Returns null for an index that was never switched to.
     */
    public Fragment findFragmentAt(int index) {
        String tag = makeTag(getContainerId(), index);
        return findFragment(tag);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Get the Total number of Fragments managed by the Switcher
     * 
     * @return Fragment Count
     */
    public int getCount() {
        return fragments.size();
    }

    /**
     * Remove all fragments from this Switcher
     */
    public void clear() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (String key : fragments.keySet()) {
            Fragment f = fragments.get(key);
            if (f != null) {
                transaction.remove(f);
            }
        }

        transaction.commitAllowingStateLoss();

        fragmentManager.executePendingTransactions();
        // currentFragment and currentIndex keep their values, so getCurrentFragment may return a
        // fragment no longer in the map.
        fragments.clear();
    }

    private static String makeTag(int containerId, long itemId) {
        return "finalframe:switcher:" + containerId + ":" + itemId;
    }

    protected abstract Fragment createFragment(int index);

    protected abstract int getContainerId();
}
