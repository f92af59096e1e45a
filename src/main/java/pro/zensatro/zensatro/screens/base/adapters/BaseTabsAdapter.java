/*
 * Fragment pager adapter base that keeps a position-keyed map of the fragments subclasses
 * register, and drops an entry when the pager destroys that page.
 */
package pro.zensatro.zensatro.screens.base.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class BaseTabsAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    protected SparseArray<T> registeredFragments;
    protected Context context;

    public BaseTabsAdapter(FragmentManager fm, Context context) {
        super(fm);

        this.context = context;
        this.registeredFragments = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);

        // Removing the entry keeps the map to fragments the pager still holds alive.
        registeredFragments.remove(position);
    }

    protected void registerFragment(int position, T fragment) {
        registeredFragments.put(position, fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every item makes notifyDataSetChanged recreate all pages instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }
}
