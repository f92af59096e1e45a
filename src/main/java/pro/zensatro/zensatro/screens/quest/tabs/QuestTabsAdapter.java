/*
 * Two fixed tabs: position 1 gives a new PurchasesFragment titled with the purchases string, and
 * the only other position, 0, gives a new QuestFragment titled with the questions string.
 */
package pro.zensatro.zensatro.screens.quest.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsAdapter;
import pro.zensatro.zensatro.screens.quest.purchases.PurchasesFragment;
import pro.zensatro.zensatro.screens.quest.quests.QuestFragment;

/**
 * The quest's questions, then the prizes bought with its points.
 */
class QuestTabsAdapter extends BaseTabsAdapter<Fragment> {
    private static final int PAGE_PURCHASES = 1;

    QuestTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public Fragment getItem(int position) {
        // A new page is made on each call; any position other than PAGE_PURCHASES falls to the
        // questions page.
        return position == PAGE_PURCHASES ? new PurchasesFragment() : new QuestFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title follows the same position test as getItem, so tab names match their pages.
        return context.getString(position == PAGE_PURCHASES ? R.string.quest_tabs_purchases : R.string.quest_tabs_questions);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
