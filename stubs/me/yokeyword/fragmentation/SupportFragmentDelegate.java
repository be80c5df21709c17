// Stand-in for Fragmentation (not served by any registry): small working replacement on the FragmentManager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Child-fragment work of a SupportFragment: its child FragmentManager holds the fragments. */
public class SupportFragmentDelegate {
    private final SupportFragment owner;

    SupportFragmentDelegate(SupportFragment owner) {
        this.owner = owner;
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = owner.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = owner.getChildFragmentManager().beginTransaction().show(show);
        if (hide != null && hide != show) {
            ft.hide(hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides every other fragment beside it. */
    public void showHideFragment(SupportFragment show) {
        FragmentManager fm = owner.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        for (Fragment f : fm.getFragments()) {
            if (f != show) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
