// Stand-in for Fragmentation (not served by any registry): small working replacement on the FragmentManager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
    private SupportFragmentDelegate delegate;

    public SupportFragmentDelegate getSupportDelegate() {
        if (delegate == null) {
            delegate = new SupportFragmentDelegate(this);
        }
        return delegate;
    }

    /** True while this fragment and every parent are resumed, shown and the user-visible page. */
    @SuppressWarnings("deprecation")
    public boolean isSupportVisible() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (!f.isResumed() || f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }
}
