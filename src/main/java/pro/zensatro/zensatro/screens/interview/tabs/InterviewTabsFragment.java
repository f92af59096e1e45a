package pro.zensatro.zensatro.screens.interview.tabs;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.support.realm.RealmInt;

/**
 * Tabs host for the drawer's interview item: questionnaires and surveys. It opens at the page, and
 * with the title, that EventOptions.getSection gives for the event's first interview section.
 */
public class InterviewTabsFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_tabs;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(new InterviewTabsAdapter(getChildFragmentManager(), getContext()));
        tabLayout.setupWithViewPager(viewPager);

        Bundle section = EventOptions.getSection(getSectionId(), getContext());
        viewPager.setCurrentItem(section.getInt(EventOptions.EXTRA_PAGE));
        getActivity().setTitle(section.getInt(EventOptions.EXTRA_BUTTON_TITLE));
    }

    private static int getSectionId() {
        for (RealmInt tab : RepositoryProvider.provideEventRepository().getCurrentEvent().getEventOptions().getTabs()) {
            if (tab.getValue() == EventOptions.SECTION_QUESTIONNARIES || tab.getValue() == EventOptions.SECTION_SURVEYS) {
                return tab.getValue();
            }
        }
        return EventOptions.SECTION_QUESTIONNARIES;
    }
}
