package pro.zensatro.zensatro.screens.gallery.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsAdapter;
import pro.zensatro.zensatro.screens.gallery.list.GalleryFragment;

/**
 * All photos, and for a signed-in user a second page of their own (the slider then shows only theirs).
 */
class GalleryTabsAdapter extends BaseTabsAdapter<GalleryFragment> {
    /**
     * This second page exists only while the user is signed in.
     */
    private static final int PAGE_MY = 1;

    GalleryTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public Fragment getItem(int position) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        // Every page except PAGE_MY gets user id 0.
        bundle.putInt(GalleryFragment.GALLERY_FRAGMENT_USER_ID, position == PAGE_MY ? AccessManager.getInstance().getCurrentUserId() : 0);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == PAGE_MY ? R.string.gallery_tabs_my : R.string.gallery_tabs_all);
    }

    @Override
    public int getCount() {
        // Two pages when signed in, one otherwise. ViewPager requires notifyDataSetChanged
        // whenever this count changes while the pager is shown.
        return AccessManager.getInstance().isUserSignedIn() ? 2 : 1;
    }
}
