package pro.zensatro.zensatro.screens.gallery.tabs;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;

/**
 * Tabs host for the gallery (the drawer's gallery item): all photos, and the signed-in user's own.
 * Each page loads and refreshes itself when shown.
 */
public class GalleryTabsFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery_tabs;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager makes the pages belong to this fragment, so they go with it.
        viewPager.setAdapter(new GalleryTabsAdapter(getChildFragmentManager(), getContext()));
        // The tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
