/*
 * onCreate reads the attendee id from the intent and takes the cached attendee. When none is
 * cached, it loads the attendee for the current event and reads the cache again, working off the
 * main thread. The result goes to showAttendee, which fills every view from the held attendee.
 * showAttendee runs again after each favourite change, so it rebuilds the views rather than adding
 * to them. The click handlers act on the attendee that showAttendee keeps.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.socials.FacebookSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.GoogleSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.SocialNetwork;
import pro.zensatro.zensatro.models.content.socials.VkSocialNetwork;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * An attendee's page: avatar, name, company, job, about, contacts and social links, the favourite
 * star and a button to write to them. An attendee not cached yet is loaded from the server.
 */
public class AttendeeActivity extends BaseActivity {

    @BindView(R.id.attendee_avatar) ImageView avatarView;
    @BindView(R.id.attendee_name) TextView nameView;
    @BindView(R.id.attendee_company) TextView companyView;
    @BindView(R.id.attendee_job) TextView jobView;
    @BindView(R.id.attendee_desc) TextView descView;
    @BindView(R.id.attendee_email) TextView emailView;
    @BindView(R.id.attendee_phone) TextView phoneView;
    @BindView(R.id.attendee_skype) TextView skypeView;
    @BindView(R.id.attendee_socials) LinearLayout socialsLayout;
    @BindView(R.id.attendee_favorite) ImageView favoriteView;
    @BindView(R.id.attendee_write) View writeView;

    private AttendeeRepository repository;
    /**
     * Set by showAttendee; the favourite click flips its flag in place and the write click hands
     * it to the chat room.
     */
    private Attendee attendee;

    /**
     * Starts a new task when given a context that is not an activity (TeamActivity passes the
     * application context).
     */
    public static void startActivity(Context context, int attendeeId) {
        Intent intent = new Intent(context, AttendeeActivity.class);
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendeeId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideAttendeeRepository();
        // An intent without the extra gives id 0.
        int attendeeId = getIntent().getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0);
        // The server is asked only when the cache has no such attendee. After the load the cache
        // is read again, so the screen always shows the cached copy, or null if the attendee is
        // still missing.
        compositeSubscription.add(repository.getCachedObject(attendeeId)
                .flatMap(cached -> cached != null ? Observable.just(cached)
                        : repository.load(AccessManager.getInstance().getCurrentEventId(), attendeeId)
                                .flatMap(it -> repository.getCachedObject(attendeeId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAttendee, this::handleError));
    }

    private void showAttendee(Attendee attendee) {
        // A null result means the attendee is in neither the cache nor the load, and the screen
        // closes.
        if (attendee == null) {
            finish();
            return;
        }
        this.attendee = attendee;
        setTitle(attendee.getName());
        // While the avatar URL loads, the placeholder from AvatarGenerator shows, and the image is
        // cropped to a circle.
        Glide.with(this)
                .load(attendee.getAvatar())
                .centerCrop()
                .placeholder(AvatarGenerator.getInstance().getAttendeeProfileAvatar(attendee))
                .bitmapTransform(new CropCircleTransformation(this))
                .into(avatarView);
        nameView.setText(attendee.getName());
        showText(companyView, attendee.getCompany());
        showText(jobView, attendee.getJobTitle());
        showText(descView, attendee.getDesc());
        showText(emailView, attendee.getEmail());
        showText(phoneView, attendee.getPhone());
        showText(skypeView, attendee.getSkype());

        // Clearing first stops the icons from doubling when showAttendee runs again after a
        // favourite click.
        socialsLayout.removeAllViews();
        // Icons come in a fixed order: Google, Facebook, then VK.
        for (SocialNetwork network : new SocialNetwork[]{new GoogleSocialNetwork(attendee.getSocGoogle()),
                new FacebookSocialNetwork(attendee.getSocFacebook()), new VkSocialNetwork(attendee.getSocVkontakte())}) {
            // Networks whose isEmpty is true get no icon.
            if (network.isEmpty()) continue;
            ImageView icon = (ImageView) getLayoutInflater().inflate(R.layout.item_profile_social, socialsLayout, false);
            icon.setContentDescription(network.getDisplayName(this));
            network.setImageForView(icon);
            network.addClickIntentListener(icon, this);
            socialsLayout.addView(icon);
        }

        // no starring of or writing to oneself
        boolean mine = attendee.getId() == AccessManager.getInstance().getCurrentUserId();
        favoriteView.setVisibility(mine ? View.GONE : View.VISIBLE);
        writeView.setVisibility(mine ? View.GONE : View.VISIBLE);
        // The star image follows the flag even when the view is hidden for one's own page.
        favoriteView.setImageResource(attendee.isFavorite() ? R.drawable.ic_star_favorite_active : R.drawable.ic_star_favorite_inactive);
    }

    private void showText(TextView view, String text) {
        view.setText(text);
        // A null or empty value hides the view, so an empty field takes no space.
        view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.attendee_favorite)
    void onFavoriteClick() {
        AuthHelper.getInstance().call(this, () -> {
            // An attendee already starred is removed and any other is added. The repository
            // returns whether the change was stored.
            boolean completed = attendee.isFavorite() ? repository.removeFromFavorites(attendee.getId())
                    : repository.addToFavorites(attendee.getId());
            // The flag flips only when the change was stored, so the star never shows an unsaved
            // state. The page is redrawn either way.
            if (completed) attendee.setFavorite(!attendee.isFavorite());
            showAttendee(attendee);
        });
    }

    @OnClick(R.id.attendee_write)
    void onWriteClick() {
        // The chat room gets the whole attendee object, not only its id, through AuthHelper.call
        // as the favourite click does.
        AuthHelper.getInstance().call(this, () -> ChatRoomActivity.startActivity(this, attendee));
    }
}
