/*
 * Extends the tab adapter so that one call pushes a refresh to every registered fragment, each of
 * which is both a BaseFragment and Updating.
 */
package pro.zensatro.zensatro.screens.base.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;

public abstract class BaseTabsUpdatingAdapter<T extends BaseFragment & Updating> extends BaseTabsAdapter<T> {

    public BaseTabsUpdatingAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    public void updateFragmentsData() {
        // Walks the sparse array by index and reads each key, since positions can have gaps; null
        // entries are skipped.
        for (int i = 0; i < this.registeredFragments.size(); i++) {
            int key = this.registeredFragments.keyAt(i);
            Updating fragment = this.registeredFragments.get(key);
            if (fragment != null) {
                fragment.update();
            }
        }
    }
}
