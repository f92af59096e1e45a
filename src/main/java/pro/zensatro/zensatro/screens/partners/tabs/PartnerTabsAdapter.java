/*
 * Supplies the two partner pages: position 0 lists all partners and position 1 lists only
 * favorites. Each new page gets its flag through its arguments and is registered by position, so
 * the base adapter can refresh it later.
 */
package pro.zensatro.zensatro.screens.partners.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.partners.list.PartnersFragment;

class PartnerTabsAdapter extends BaseTabsUpdatingAdapter<PartnersFragment> {
    private static final int PAGE_ALL = 0;
    private static final int PAGE_FAVORITE = 1;

    PartnerTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public Fragment getItem(int position) {
        PartnersFragment fragment = new PartnersFragment();

        Bundle bundle = new Bundle();
        // Example: position 1 gives favorite true, and position 0 gives false.
        boolean favorite = (position == PAGE_FAVORITE);
        bundle.putBoolean(Extras.EXTRA_ONLY_FAVORITE, favorite);
        fragment.setArguments(bundle);

        // Registration lets updateFragmentsData reach this page after a reload.
        registerFragment(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case PAGE_ALL:
                return context.getString(R.string.user_tabs_all);
            case PAGE_FAVORITE:
                return context.getString(R.string.user_tabs_favorite);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the two page constants; getPageTitle returns null for any other position.
        return 2;
    }
}
