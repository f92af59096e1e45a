package pro.zensatro.zensatro.screens.interview.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsAdapter;
import pro.zensatro.zensatro.screens.interview.questionnaires.QuestionnairesFragment;
import pro.zensatro.zensatro.screens.interview.surveys.SurveysFragment;

/**
 * Page 0 the questionnaires, page 1 the surveys, the page numbers of EventOptions.EXTRA_PAGE.
 */
class InterviewTabsAdapter extends BaseTabsAdapter<Fragment> {
    private static final int PAGE_SURVEYS = 1;

    InterviewTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than PAGE_SURVEYS gives the questionnaires page.
        return position == PAGE_SURVEYS ? new SurveysFragment() : new QuestionnairesFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == PAGE_SURVEYS ? R.string.interview_tabs_surveys_title
                : R.string.interview_tabs_questionnaires_title);
    }

    @Override
    public int getCount() {
        // The count is fixed at two, matching the two pages getItem can return.
        return 2;
    }
}
