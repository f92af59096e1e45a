package pro.zensatro.zensatro.screens.quest.quests;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * The row after the questions of a finished quest; tapping it shows the quest complete dialog.
 */
public class QuestCupHolder extends BaseViewHolder {

    /**
     * The root of item_list_quest_cup. The holder has no bind method, because the row shows no
     * item data.
     */
    @BindView(R.id.root)
    View rootView;

    public QuestCupHolder(View itemView) {
        super(itemView);
    }

    public static QuestCupHolder create(ViewGroup parent) {
        return new QuestCupHolder(generateView(parent, R.layout.item_list_quest_cup));
    }
}
