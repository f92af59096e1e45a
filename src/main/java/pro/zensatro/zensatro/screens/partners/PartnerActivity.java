/*
 * Shows one partner, read synchronously from the partner cache by the id in the start intent, and
 * lets the user toggle it as a favourite, open its site, or find its stand on the map. onCreate
 * fills every view in one pass except the stand. The stand arrives later from an asynchronous scan
 * of the cached maps, which sets the stand field that onStandClick sends to MapActivity. The group
 * heading is itself a Partner, looked up by the group id in the same repository.
 */
package pro.zensatro.zensatro.screens.partners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.map.MapRecord;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.common.WebViewActivity;
import pro.zensatro.zensatro.screens.map.MapActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A partner's page from the cache: logo, name, group, description, site, favourite star and the
 * stand that opens the map.
 */
public class PartnerActivity extends BaseActivity {

    @BindView(R.id.partner_logo)
    ImageView logoView;
    @BindView(R.id.partner_name)
    TextView nameView;
    @BindView(R.id.partner_group)
    TextView groupView;
    @BindView(R.id.partner_description)
    TextView descriptionView;
    @BindView(R.id.partner_site)
    TextView siteView;
    @BindView(R.id.partner_stand)
    TextView standView;
    @BindView(R.id.partner_favorite)
    ImageView favoriteView;

    /**
     * The same repository serves the partner, its group and the favourite calls.
     */
    private final PartnerRepository repository = RepositoryProvider.providePartnerRepository();
    private Partner partner;
    private MapRecord stand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as id 0. When the cache has no partner the screen closes, and the
        // return stops the code below from dereferencing null.
        partner = repository.getCachedObjectSync(getIntent().getIntExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 0));
        if (partner == null) {
            finish();
            return;
        }
        setTitle(partner.getName());
        Glide.with(this).load(partner.getLogo()).error(R.drawable.placeholder_partners).into(logoView);
        nameView.setText(partner.getName());
        Partner group = repository.getCachedObjectSync(partner.getGroupId());
        // When there is no cached group the name is null, so showText hides the group row.
        showText(groupView, group == null ? null : group.getName());
        showText(descriptionView, partner.getDescription());
        showText(siteView, partner.getSite());
        updateFavorite();
        compositeSubscription.add(RepositoryProvider.provideMapRepository().getCachedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(maps -> {
                    for (Map map : maps) {
                        for (MapRecord record : map.getRecords()) {
                            // The stand == null check keeps the first matching record in map
                            // order, and later matches are ignored.
                            if (stand == null && record.getPartnerId() == partner.getId()) stand = record;
                        }
                    }
                    // The stand row stays hidden when no map record belongs to this partner.
                    showText(standView, stand == null ? null : getString(R.string.partner_stand, stand.getStandNumber()));
                }, this::handleError));
    }

    /**
     * Null or empty text hides the view entirely, so absent values leave no gap.
     */
    private void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void updateFavorite() {
        favoriteView.setImageResource(partner.isFavorite() ? R.drawable.ic_star_white_fill : R.drawable.ic_star_white_stroke);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    @OnClick(R.id.partner_favorite)
    void onFavoriteClick() {
        // Favourites belong to a user, so a guest signs in first.
        AuthHelper.getInstance().call(this, () -> {
            boolean favorite = !partner.isFavorite();
            // The partner and its star change only when the repository returns true. Example: a
            // partner that is not a favourite calls addToFavorites; on true it becomes a favourite
            // and shows the filled star, and on false nothing changes.
            if (favorite ? repository.addToFavorites(partner.getId()) : repository.removeFromFavorites(partner.getId())) {
                partner.setFavorite(favorite);
                updateFavorite();
            }
        });
    }

    @OnClick(R.id.partner_site)
    void onSiteClick() {
        WebViewActivity.startActivity(this, partner.getSite());
    }

    @OnClick(R.id.partner_stand)
    void onStandClick() {
        // MapHostFragment uses these two ids to pick the map that holds the stand.
        MapActivity.startActivity(this, partner.getId(), stand.getId());
    }

    /**
     * Only the partner id is sent; the page reads everything else from the cache.
     */
    public static void startActivity(Context context, int partnerId) {
        Intent starter = new Intent(context, PartnerActivity.class);
        starter.putExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, partnerId);
        context.startActivity(starter);
    }
}
