/*
 * Supplies the two vendor tabs: position 0 shows invites and position 1 shows accepted meetings.
 * getItem creates a VendorsFragment whose argument flag is true only for position 1. It then
 * registers that fragment by position with the base adapter, which VendorTabsFragment later asks
 * to update.
 */
package pro.zensatro.zensatro.screens.vendors.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.vendors.list.VendorsFragment;

public class VendorTabsAdapter extends BaseTabsUpdatingAdapter<VendorsFragment> {
  private static final int PAGE_CREATED = 0;
  private static final int PAGE_ACCEPTED = 1;

  VendorTabsAdapter(FragmentManager fm, Context context) {
    super(fm, context);
  }

  @Override
  public Fragment getItem(int position) {
    VendorsFragment fragment = new VendorsFragment();

    Bundle bundle = new Bundle();
    // For example, position 0 gives false, so that fragment lists all invites rather than only
    // accepted ones.
    boolean accepted = position == PAGE_ACCEPTED;
    bundle.putBoolean(Extras.ExtrasVendors.EXTRA_ACCEPTED, accepted);
    fragment.setArguments(bundle);

    registerFragment(position, fragment);

    return fragment;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case PAGE_CREATED: {
        return context.getString(R.string.vendors_tab_invites);
      }
      case PAGE_ACCEPTED: {
        return context.getString(R.string.vendors_tab_meetings);
      }
    }

    return null;
  }
}
