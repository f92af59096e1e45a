/*
 * Shows one event's picture, dates, description and address, and lets the user add it to the
 * system calendar, share it, star it into their schedule, or make it the current event. onCreate
 * either reads a cached event by the id extra or, with no id, fetches event info and then reads
 * the cache. init fills the views and syncs the star once the event field is set. The visit flow
 * chains optional sign-in, a fresh info load, an optional schedule join (with a promo dialog for
 * private events) and a data load, then stores the event in AccessManager and finishes with
 * RESULT_OK. Background work runs as RxJava subscriptions kept in compositeSubscription, with
 * loading shown around them.
 */
package pro.zensatro.zensatro.screens.events;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventActivity extends BaseActivity implements Tracking {

    /**
     * Runs after an add-to-schedule request answers without error, whether the returned flag was
     * true or false; it is skipped on error.
     */
    interface ScheduleCallback {
        void doOnResult();
    }

    /**
     * Called after loadEventInfo has refreshed the cached event and rebuilt the views from it.
     */
    interface EventInfoCallback {
        void onInfoLoaded();
    }

    /**
     * Called for each combined emission of the zip in loadEventData.
     */
    interface EventDataCallback {
        void onDataLoaded();
    }

    /**
     * Receives the text typed into the promo dialog.
     */
    interface PromoDialogCallback {
        void doOnPromo(String promo);
    }

    @BindView(R.id.event_image) ImageView imageView;
    @BindView(R.id.event_name) TextView nameView;
    @BindView(R.id.event_date) TextView dateView;
    @BindView(R.id.event_desc) TextView descView;
    @BindView(R.id.event_city) TextView cityView;
    @BindView(R.id.event_private_info) TextView privateInfo;
    @BindView(R.id.event_visit) Button visitButton;
    @BindView(R.id.event_calendar) ImageButton calendarButton;
    @BindView(R.id.event_share) ImageButton shareButton;
    @BindView(R.id.content_layout) ViewGroup contentLayout;
    /**
     * Null until onCreateOptionsMenu runs; updateMenu does nothing while it is null.
     */
    private MenuItem scheduleItem;
    private EventRepository repository;
    /**
     * Stays null while the first network load is pending, which onCreateOptionsMenu and
     * onOptionsItemSelected check before using it.
     */
    private Event event;
    /**
     * Positive id from the intent, or 0 when none was given; every later cache read and info
     * request uses this value.
     */
    private int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideEventRepository();
        // A missing extra yields the default 0, which sends control to the network branch below.
        eventId = getIntent().getIntExtra(Extras.ExtrasEvent.EXTRA_EVENT_ID, 0);
        if (eventId > 0)
            loadEventFromCache(eventId);
        else {
            // Negative ids are folded to 0 as well, so this branch always requests id 0.
            eventId = 0;
            loadEvent();
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Sets the image to full screen width and a height of width / 1.89, truncated to an int; a
        // 1080-pixel-wide display gives 1080 / 1.89 ≈ 571.4, so 571.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = (int)(width / 1.89f);
        imageView.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_event_page;
    }

    /**
     * Reads the event synchronously from the repository and rebuilds every view from it; init
     * dereferences event, so the id must be present in the repository.
     */
    private void loadEventFromCache(int eventId) {
        event = repository.getEvent(eventId);
        init();
    }

    /**
     * Hides the content and shows loading while event info is fetched. On success the content
     * reappears and is read from the cache; on failure any cached copy is still shown, and with
     * none a non-cancelable dialog offers only a retry, which re-enters this method.
     */
    private void loadEvent() {
        compositeSubscription.add(
                repository.loadEventInfo(eventId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                            contentLayout.setVisibility(View.GONE);
                            showLoading();
                        })
                        .doOnEach(notification -> hideLoading())
                        .subscribe(result -> {
                            contentLayout.setVisibility(View.VISIBLE);
                            loadEventFromCache(eventId);
                        }, throwable -> {
                            // Falls back to a cached copy so a failed refresh still shows the
                            // older data.
                            Event event = repository.getEvent(eventId);
                            if(event != null) {
                                contentLayout.setVisibility(View.VISIBLE);
                                this.event = event;
                                init();
                            } else {
                                new MaterialDialog.Builder(EventActivity.this)
                                        .title(R.string.event_loading_error_title)
                                        .content(R.string.event_loading_error_content)
                                        .positiveText(R.string.event_loading_error_retry)
                                        .onPositive((dialog, which) -> loadEvent())
                                        .cancelable(false)
                                        .show();
                            }
                        })
        );
    }

    /**
     * Loads the picture through Glide with an error placeholder and center crop, fills the text
     * views, hides the address, description and private notice when they do not apply, and finally
     * syncs the star icon.
     */
    private void init() {
        Glide.with(this)
                .load(event.getPicture())
                .asBitmap()
                .encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
                .error(R.drawable.placeholder_event_page)
                .centerCrop()
                .into(imageView);
        dateView.setText(event.formatDateRange());
        nameView.setText(event.getName());
        descView.setText(event.getDescription());
        final String fullAddress = StringUtils.getAddressString(event);
        cityView.setText(fullAddress);
        // Views are only hidden here and never made visible again, so a later init does not
        // restore a view hidden by an earlier one.
        if (StringUtils.isEmpty(fullAddress)) cityView.setVisibility(View.GONE);
        if (StringUtils.isEmpty(event.getDescription())) descView.setVisibility(View.GONE);
        if (!event.isPrivate()) privateInfo.setVisibility(View.GONE);

        String visitButtonText = getString(R.string.event_visit);
        // Four trailing spaces pad the label; the ImageSpan covers only the last character (length
        // - 1 to length), drawing the arrow after a three-space gap.
        Spannable spannable = new SpannableString(visitButtonText + "    ");
        spannable.setSpan(new ImageSpan(getApplicationContext(), R.drawable.ic_event_arrow_fab, ImageSpan.ALIGN_BASELINE), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        visitButton.setText(spannable);

        // Syncs the star now that event is set, in case the menu was created before the data
        // arrived.
        updateMenu();
    }

    @OnClick(R.id.event_calendar)
    public void onEventCalendarClick() {
        addEventToCalendar();
    }

    @OnClick(R.id.event_share)
    public void onEventShareClick() {
        shareEvent();
    }

    @OnClick(R.id.event_visit)
    public void onEventVisitClick() {
        visitEvent();
    }

    /**
     * The inline button and the floating button both start the same visit flow.
     */
    @OnClick(R.id.event_visit_fab)
    public void onEventVisitFabClick() {
        visitEvent();
    }

    /**
     * Saves eventId to Hawk before any network step, so it is stored even if sign-in or loading
     * fails later. When auth is required, sign-in comes first, then a reload, and an event the
     * user has not joined is added to the schedule before becoming current; without auth the event
     * becomes current right after the reload, with no schedule step.
     */
    private void visitEvent() {
        final boolean auth = ConfigurationManager.getInstance().needAuthForVisit();
        Hawk.put(Constants.STORE_BRENDING_EVENT_ID, eventId);

        if (auth) {
            AuthHelper.getInstance().call(this, () -> loadEventInfo(() -> {
                // isMyEvent is read after loadEventInfo replaced event with the reloaded copy, so
                // it reflects the fresh data.
                if(event.isMyEvent()) setCurrentEventWrap();
                else addMyScheduleWrap(this::setCurrentEventWrap);
            }));
        } else loadEventInfo(this::setCurrentEventWrap);
    }

    /**
     * Opens the calendar's edit screen prefilled as an all-day event with title and location;
     * nothing is written until the user saves there.
     */
    private void addEventToCalendar() {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");

        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartDate().getTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        // The end time is pushed one hour (60*60*1000 = 3,600,000 ms) past the event's end date.
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndDate().getTime()+60*60*1000);
        intent.putExtra(CalendarContract.Events.TITLE, event.getName());
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, StringUtils.getAddressString(event));

        startActivity(intent);
    }

    /**
     * When getLocalBitmapUri returns null, nothing is copied and no chooser opens.
     */
    private void shareEvent() {
        Uri bmpUri = getLocalBitmapUri(imageView);
        if (bmpUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");

            // Joins template, name, date range, address and hashtag, dropping each optional part
            // when empty; with name "Expo", range R and nothing else set, the text is "Expo\nR\n".
            // The date range line is always included.
            String shareTemplate = TextUtils.isEmpty(event.getShareTemplate()) ? "" : event.getShareTemplate() + "\n\n";
            String eventName = TextUtils.isEmpty(event.getName()) ? "" : event.getName() + "\n";
            String dateRange = event.formatDateRange() + "\n";
            String address = TextUtils.isEmpty(StringUtils.getAddressString(event)) ? "" : StringUtils.getAddressString(event) + "\n";
            String hashTag = !TextUtils.isEmpty(event.getHashtag()) ? event.getHashtag() : "";
            String result = shareTemplate + eventName + dateRange + address + hashTag;

            // The text goes to the clipboard, announced by a toast, while only the image is
            // attached to the intent as EXTRA_STREAM.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(result, result);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(EventActivity.this, R.string.event_sharing_toast, Toast.LENGTH_LONG).show();

            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    /**
     * Writes the bitmap currently shown to a PNG in the app's external Pictures directory, named
     * with the current milliseconds so repeated shares get distinct names, and returns a
     * FileProvider content URI for it. Returns null when the drawable is not a BitmapDrawable or
     * an IOException occurs, which is only printed.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Uri bmpUri = null;
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();
            try {
                File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                file.getParentFile().mkdirs();

                FileOutputStream out = new FileOutputStream(file);
                // The quality value 90 has no effect because PNG is lossless.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // The authority must match a FileProvider declared for the app, otherwise
                // getUriForFile throws.
                bmpUri = FileProvider.getUriForFile(this, "pro.zensatro.forum72.provider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }

    /**
     * The menu and the event data can arrive in either order; whichever comes second sets the
     * star, since init calls updateMenu and this method does so only when event is already set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.event_menu, menu);
        scheduleItem = menu.findItem(R.id.action_schedule);
        if (event != null) updateMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items, and taps before the event has loaded, go to the base class. Joining through
        // the star only requires sign-in and hides loading afterwards; the screen stays open.
        if (item.getItemId() != R.id.action_schedule || event == null) return super.onOptionsItemSelected(item);
        // The star leaves the schedule of a joined event and joins any other.
        if (AccessManager.getInstance().isUserSignedIn() && event.isMyEvent()) removeFromSchedule();
        else AuthHelper.getInstance().call(this, () -> addMyScheduleWrap(this::hideLoading));
        return true;
    }

    /**
     * The filled star needs both a signed-in user and an event marked as theirs; a signed-out user
     * sees the outline even when isMyEvent() is true.
     */
    private void updateMenu() {
        if (scheduleItem == null) return;
        int iconId;
        if (AccessManager.getInstance().isUserSignedIn() && event.isMyEvent())
            iconId = R.drawable.ic_star_white_fill;
        else
            iconId = R.drawable.ic_star_white_stroke;
        scheduleItem.setIcon(iconId);
    }

    /**
     * Loads the extra event data first and only then makes the event current.
     */
    private void setCurrentEventWrap() {
        loadEventData(this::setCurrentEvent);
    }

    /**
     * Stores the event as current and returns RESULT_OK with no data, so a caller that used
     * startActivityForResult learns a choice was made.
     */
    private void setCurrentEvent() {
        hideLoading();
        AccessManager.getInstance().setCurrentEvent(event);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Sends a schedule join with promo null for public events. The local flag and star change only
     * when the server returns true. Loading stays visible on success, so each caller's callback
     * clears it, either hideLoading or setCurrentEventWrap through loadEventData. On error loading
     * is hidden and the callback is not run.
     */
    private void addMySchedule(@Nullable String promo, @Nullable ScheduleCallback callback) {
        compositeSubscription.add(
                repository.addInSchedule(event.getId(), promo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .subscribe(result -> {
                            if(result) {
                                event.setMyEvent(true);
                                updateMenu();
                            }
                            if(callback != null) callback.doOnResult();
                        }, throwable -> {
                            hideLoading();
                            handleError(throwable);
                        })
        );
    }

    /**
     * Private events ask for a promo and check sign-in again before sending it; public events join
     * with no promo.
     */
    private void addMyScheduleWrap(@Nullable ScheduleCallback callback) {
        if(event.isPrivate())
            showPromoDialog(promo -> AuthHelper.getInstance().call(EventActivity.this, () -> addMySchedule(promo, callback)));
        else addMySchedule(null, callback);
    }

    /**
     * Leaves the schedule; the local flag and star change only when the server returns true.
     */
    private void removeFromSchedule() {
        compositeSubscription.add(
                repository.removeFromSchedule(event.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .doOnEach(notification -> {
                            // Completion always follows the item, so skipping it avoids a second
                            // hideLoading; item and error each hide it once.
                            if(notification.getKind() != Notification.Kind.OnCompleted) hideLoading();
                        })
                        .subscribe(result -> {
                            if(result) {
                                event.setMyEvent(false);
                                updateMenu();
                            }
                        }, this::handleError)
        );
    }

    /**
     * The input turns suggestions off. Cancel, or a null callback, only hides loading, clearing a
     * spinner started earlier; back presses and outside taps cannot dismiss the dialog.
     */
    private void showPromoDialog(@Nullable PromoDialogCallback callback) {
        new MaterialDialog.Builder(this)
                .title(R.string.event_enter_promo)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .negativeText(R.string.dialog_cancel)
                .input(getString(R.string.event_promo_hint), null, (dialog, input) -> {
                    if (callback != null) callback.doOnPromo(input.toString());
                    else hideLoading();
                })
                .onNegative((dialog, which) -> hideLoading())
                .cancelable(false)
                .show();
    }

    /**
     * Shows loading, re-fetches the event, reloads it from the cache (rebuilding the views) and
     * then calls back. Loading is not hidden on success; the callback's later steps hide it.
     */
    private void loadEventInfo(EventInfoCallback callback) {
        LanguageManager languageManager = LanguageManager.getInstance();
        // For an event that is not multilingual, an "en" language code is replaced via setRuLang
        // before the request; languageManager.confirm runs only after the request succeeds.
        if (!event.isMultilang() && languageManager.getLangCode().equals("en"))
            languageManager.setRuLang();

        showLoading();
        compositeSubscription.add(
                repository.loadEventInfo(eventId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            languageManager.confirm(this);
                            loadEventFromCache(eventId);
                            if(callback != null) callback.onInfoLoaded();
                        }, throwable -> {
                            hideLoading();
                            handleError(throwable);
                        })
        );
    }

    /**
     * Zips the observables from getEventDataObservables for eventId and discards their values (the
     * zip function returns null), so the callback fires only when each of them has emitted.
     */
    private void loadEventData(EventDataCallback callback) {
        compositeSubscription.add(
                Observable.zip(
                        getEventDataObservables(eventId),
                        results -> null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .doOnEach(notification -> hideLoading())
                        .subscribe(result -> {
                            if(callback != null) callback.onDataLoaded();
                        }, this::handleError)
        );
    }

    @Override
    public void handleApiError(ApiError error) {
        // Error code 5002 gets its own non-cancelable wrong-promo dialog; every other code goes to
        // the base handling.
        if (error.getCode() == 5002) {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_error)
                    .content(R.string.event_wrong_promo)
                    .positiveText(R.string.dialog_ok)
                    .cancelable(false)
                    .show();
        } else super.handleApiError(error);
    }

    /**
     * Passes a known event id, so onCreate reads the event from the cache.
     */
    public static void startActivityForResult(@NonNull Activity activity, int requestCode, int eventId) {
        Intent starter = new Intent(activity, EventActivity.class);
        starter.putExtra(Extras.ExtrasEvent.EXTRA_EVENT_ID, eventId);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Without the id extra, onCreate uses id 0 and loads over the network.
     */
    public static void startActivityForResult(@NonNull Activity activity, int requestCode) {
        Intent starter = new Intent(activity, EventActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }
}
