/*
 * Fragment-switching helpers over the support FragmentManager. redirectToShow keeps one instance
 * per fragment class, tagged by class name. It hides every added fragment, then shows the
 * requested one, creating it on first use. replaceToShow instead swaps whatever occupies a
 * container for the given fragment.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.utils.CollectionUtils;

import java.util.List;

public abstract class BaseTabActivity extends BaseActivity {

    protected BaseFragment redirectToShow(Class<? extends BaseFragment> clazz,
                                          int containerViewId) {
        return redirectToShow(clazz, containerViewId, null);
    }

    /**
     * Example: asking for the same class twice reuses the instance found by its class-name tag.
     * args are applied only when the fragment is first created, so args passed on later calls are
     * ignored.
     */
    protected BaseFragment redirectToShow(Class<? extends BaseFragment> clazz,
                                          int containerViewId, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        List<Fragment> addedFragments = fragmentManager.getFragments();
        // isNonempty covers both a null and an empty list from getFragments. Every added fragment
        // is hidden, whichever container holds it.
        if (CollectionUtils.isNonempty(addedFragments)) {
            for (Fragment fg : addedFragments) {
                fragmentTransaction.hide(fg);
            }
        }
        String tag = clazz.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, clazz.getName());
            if (args != null)
                fragment.setArguments(args);
            fragmentTransaction.add(containerViewId, fragment, tag);
        }

        fragmentTransaction.show(fragment);
        // Committing with state loss allowed lets a switch happen after state is saved, but such a
        // change may not survive restoration. executePendingTransactions makes the add and show
        // take effect before the fragment is returned.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        return (BaseFragment) fragment;

    }

    protected void replaceToShow(BaseFragment fragment, int containerViewId) {
        replaceToShow(fragment, null, containerViewId);
    }

    /**
     * replace removes the container's current fragments, and args are set before the commit. No
     * back-stack entry is added, so Back does not undo the swap.
     */
    protected void replaceToShow(BaseFragment fragment, Bundle args,
                                 int containerViewId) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (args != null)
            fragment.setArguments(args);
        fragmentTransaction
                .replace(containerViewId, fragment)
                .setTransitionStyle(
                        FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }


}
