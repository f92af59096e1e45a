/*
 * Loads one invite from the vendor repository's cache by the id in the start intent and shows its
 * vendor, time and place; if no invite comes back, the page closes. The accept and decline buttons
 * are visible only while the invite is in its created state. Either button sends the new state
 * through the repository with a loader shown and closes the page on success. Tapping the place
 * opens the map for the invite's vendor and place.
 */
package pro.zensatro.zensatro.screens.vendors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.map.MapActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A vendor's invite: time, vendor and place (opens the map); a new one is accepted or declined
 * here, and the answer closes the page.
 */
public class InviteActivity extends BaseActivity {

    @BindView(R.id.invite_vendor)
    TextView vendorView;
    @BindView(R.id.invite_date)
    TextView dateView;
    @BindView(R.id.invite_place)
    TextView placeView;
    @BindView(R.id.invite_buttons)
    View buttonsLayout;

    /**
     * Obtained once when the activity is created and used both for the load and for the state
     * change.
     */
    private final VendorRepository repository = RepositoryProvider.provideVendorRepository();
    /**
     * Set by showInvite; the click handlers read ids from it.
     */
    private Invite invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0.
        compositeSubscription.add(repository.getCachedObject(getIntent().getIntExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showInvite, this::handleError));
    }

    private void showInvite(Invite invite) {
        // A null result closes the page instead of showing empty fields.
        if (invite == null) {
            finish();
            return;
        }
        this.invite = invite;
        vendorView.setText(invite.getVendorName());
        dateView.setText(DateUtils.formatInviteTime(invite));
        placeView.setText(invite.getPlaceName());
        // An empty place name hides the place line, and with it the view that opens the map.
        placeView.setVisibility(StringUtils.isEmpty(invite.getPlaceName()) ? View.GONE : View.VISIBLE);
        // Only an invite still in its created state can be answered; any other state hides both
        // buttons.
        buttonsLayout.setVisibility(invite.getState() == Invite.STATE_CREATED ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @OnClick(R.id.invite_place)
    void onPlaceClick() {
        // Passes the shown invite's vendor and place ids to the map page.
        MapActivity.startActivity(this, invite.getVendorId(), invite.getPlaceId());
    }

    @OnClick(R.id.invite_accept)
    void onAcceptClick() {
        setState(Invite.STATE_ACCEPTED);
    }

    @OnClick(R.id.invite_decline)
    void onDeclineClick() {
        setState(Invite.STATE_REJECTED);
    }

    private void setState(int state) {
        // The third argument is passed as null. The loader shows on subscribe and hides on the
        // first notification; success closes the page, and errors go to handleError and leave the
        // buttons for another try.
        compositeSubscription.add(repository.setState(state, invite.getId(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> finish(), this::handleError));
    }

    /**
     * Puts the invite id that onCreate reads back.
     */
    public static void startActivity(Context context, int inviteId) {
        Intent starter = new Intent(context, InviteActivity.class);
        starter.putExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, inviteId);
        context.startActivity(starter);
    }
}
