/*
 * Shows the quest's title and info text, read once from the quest cache when the activity is
 * created. The toolbar is made visible on create, and the cache read is added to the base class's
 * composite subscription.
 */
package pro.zensatro.zensatro.screens.quest.quests;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestInfoActivity extends BaseActivity implements Tracking {

    @BindView(R.id.quest_info_title)
    TextView titleView;
    @BindView(R.id.quest_info_content)
    TextView contentView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quest_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setVisibility(View.VISIBLE);

        init();
    }

    private void init() {
        compositeSubscription.add(RepositoryProvider.provideQuestRepository()
                .loadFromCache()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The title and info come from the same cached quest response that the quest
                    // fragment uses for its info panel.
                    titleView.setText(response.getTitle());
                    contentView.setText(response.getInfo());
                }));
    }

    @Override
    public int getSimpleName() {
        return R.string.track_quest_info;
    }
}
