/*
 * Shows one advert from the repository cache, chosen by an id passed in the launching Intent. On
 * every start it reads the cached advert off the main thread and fills the title, text and
 * formatted date views. If the advert is not yet read, it then sends a read call whose result is
 * ignored. Both subscriptions go into the inherited compositeSubscription.
 */
package pro.zensatro.zensatro.screens.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertActivity extends BaseActivity implements Tracking {

    @BindView(R.id.advert_title)
    TextView titleView;

    @BindView(R.id.advert_date)
    TextView dateView;

    @BindView(R.id.ads_desc)
    TextView descView;

    private int advertId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, which is passed to the repository as is.
        advertId = getIntent().getIntExtra(Extras.ExtrasAdvert.EXTRA_ADVERT_ID, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate reloads the advert each time the screen becomes
        // visible again.
        loadAdvert();
    }

    private void loadAdvert() {
        // doOnEach hides the spinner on any notification, so an error or completion also clears
        // the loading state that doOnSubscribe set.
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().getCachedObject(advertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(x -> hideLoading())
                .subscribe(advert -> {
                    showAdvert(advert);
                    // Only unread adverts trigger the read call, so reopening an advert that is
                    // already read makes no extra request.
                    if(!advert.isRead())
                        readAdvert();
                }, this::handleError));
    }

    private void showAdvert(Advert advert) {
        titleView.setText(advert.getName());
        descView.setText(advert.getText());
        dateView.setText(DateUtils.formatDateTime(advert.getDate()));
    }

    private void readAdvert() {
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().read(advertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {}, this::handleError));
    }

    public static void startActivity(Context context, int advertId, boolean newTask) {
        Intent intent = new Intent(context, AdvertActivity.class);
        intent.putExtra(Extras.ExtrasAdvert.EXTRA_ADVERT_ID, advertId);
        // Callers without an Activity context need FLAG_ACTIVITY_NEW_TASK for startActivity to
        // work; setFlags replaces any existing flags rather than adding to them.
        if(newTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int advertId) {
        startActivity(context, advertId, false);
    }

    @Override
    public int getSimpleName() {
        return R.string.track_advert_page;
    }

}
