package pro.zensatro.zensatro.screens.quest.tabs;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;

/**
 * Tabs host for the quest (the drawer's quest item): its questions and its prizes, each page
 * loading and refreshing itself.
 */
public class QuestTabsFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quest_tabs;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The bound views exist by now, so the pager can be set up.
        super.onActivityCreated(savedInstanceState);
        addViewPagerDivider(viewPager);
        // Child fragment manager, so the pages belong to this fragment and not to the activity.
        viewPager.setAdapter(new QuestTabsAdapter(getChildFragmentManager(), getContext()));
        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
