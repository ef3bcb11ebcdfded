package com.calvolor.merchant.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment切换工具
 */
public class FragmentUtil {

    /**
     * Shows the fragment at position in the container and hides the others. A fragment is added
     * the first time it is shown. The transaction runs at once, so a second call in a row sees
     * the fragment as added.
     */
    public static void showFragment(FragmentManager fm, int position, List<Fragment> fragments, int containerViewId) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (!fragment.isAdded()) {
                    transaction.add(containerViewId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
