/*
 * Shows the signed-in user's profile and sends each change to the user repository. onCreate shows
 * the cached user at once, then asks for a fresh profile. Each server call goes through call(),
 * which subscribes on an io thread, shows loading, and delivers the result on the main thread,
 * where it mostly ends in showUser rebuilding the screen. The fields and fieldViews lists stay in
 * step by index, so onEditClick can pair each field's name with its view's value. Avatar changes
 * run as a chain of activity results (capture or pick, then crop, then upload), all through one
 * file in the cache directory.
 */
package pro.zensatro.zensatro.screens.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.socials.SocialLink;
import pro.zensatro.zensatro.models.content.socials.SocialNetwork;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.models.content.users.AdditionalFieldFactory;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.profile.dialogs.ChangePassDialogBuilder;
import pro.zensatro.zensatro.screens.profile.dialogs.NewPassDialogBuilder;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.fields.BaseProfileField;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's profile: avatar, name, the server's additional fields (edited in place and
 * saved), password, social network links and sign-out.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * These request codes tell onActivityResult which step of the avatar chain returned; they only
     * need to differ from one another.
     */
    private static final int REQUEST_CAPTURE = 21;
    private static final int REQUEST_SELECT = 22;
    private static final int REQUEST_CROP = 23;

    @BindView(R.id.profile_avatar)
    ImageView avatarView;
    @BindView(R.id.profile_name)
    TextView nameView;
    @BindView(R.id.profile_email)
    TextView emailView;
    @BindView(R.id.profile_fields)
    LinearLayout fieldsLayout;
    @BindView(R.id.profile_socials)
    LinearLayout socialsLayout;
    @BindView(R.id.profile_edit)
    Button editButton;

    /**
     * user is the last user passed to showUser, and the password and social handlers read from it.
     */
    private User user;
    /**
     * fields.get(i) is always the field shown by fieldViews.get(i); showUser fills both lists
     * together.
     */
    private final List<AdditionalField> fields = new ArrayList<>();
    private final List<BaseProfileField> fieldViews = new ArrayList<>();
    /**
     * editing is true while the field views accept input, and only setEditing changes it.
     */
    private boolean editing;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    /**
     * Signs out (drawer item id_drawer_item_profile_exit and this screen): the server session is
     * closed, the stored user dropped, and the screens are told by ResetUserEvent.
     */
    public static void signOut(BaseActivity activity, Action0 onSignedOut) {
        // doOnSubscribe runs showLoading on the thread that calls subscribe, since no subscribeOn
        // follows it. doOnEach hides loading on every notification, so an error hides it too. Only
        // a successful logout resets the stored user, posts the event and calls onSignedOut; a
        // failure goes to handleError and leaves the stored user in place.
        activity.addSubscription(RepositoryProvider.provideUserRepository().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(activity::showLoading)
                .doOnEach(notification -> activity.hideLoading())
                .subscribe(result -> {
                    AccessManager.getInstance().resetUser();
                    EventBus.getDefault().post(new ResetUserEvent());
                    onSignedOut.call();
                }, activity::handleError));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_profile);
        // Without a cached user the screen closes, and the return keeps showUser from receiving
        // null.
        User cached = RepositoryProvider.provideUserRepository().getCurrentUser();
        if (cached == null) {
            finish();
            return;
        }
        showUser(cached);
        // a fresher profile does not replace fields being edited
        call(RepositoryProvider.provideUserRepository().loadProfile(), loaded -> {
            if (!editing) showUser(loaded);
        });
    }

    /**
     * Shared by every server call here: loading is shown on subscribe and hidden on each
     * notification, and results and errors arrive on the main thread.
     */
    private <T> void call(Observable<T> observable, Action1<T> onResult) {
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(onResult, this::handleError));
    }

    private void showUser(User user) {
        this.user = user;
        nameView.setText(user.getName());
        emailView.setText(user.getEmail());
        // An empty avatar URL shows a generated avatar; otherwise the generated one stays as the
        // placeholder until Glide's load finishes.
        if (StringUtils.isEmpty(user.getAvatar())) {
            avatarView.setImageDrawable(AvatarGenerator.getInstance().getProfileAvatar(user));
        } else {
            Glide.with(this).load(user.getAvatar())
                    .placeholder(AvatarGenerator.getInstance().getProfileAvatar(user))
                    .into(avatarView);
        }

        // All three are cleared so a rebuild does not duplicate rows. A field the factory cannot
        // show is skipped in both lists, keeping the indexes aligned: fields a, b, c with no view
        // for b give fields [a, c] and views [va, vc].
        fields.clear();
        fieldViews.clear();
        fieldsLayout.removeAllViews();
        for (AdditionalField field : user.getFields()) {
            BaseProfileField view = AdditionalFieldFactory.createViewForField(this, field);
            if (view == null) continue;
            view.setNotEditable();
            fields.add(field);
            fieldViews.add(view);
            fieldsLayout.addView(view);
        }
        // Every rebuild ends outside edit mode, so a saved profile, a new password or an uploaded
        // avatar leaves editing.
        setEditing(false);
        showSocials();
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        for (BaseProfileField view : fieldViews) {
            if (editing) view.setEditable();
            else view.setNotEditable();
        }
        editButton.setText(editing ? R.string.profile_save : R.string.profile_edit);
    }

    /**
     * One icon per network: a linked one opens its site, an empty one asks for the link.
     */
    private void showSocials() {
        socialsLayout.removeAllViews();
        for (String name : SocialNetwork.getSocialNetworkNames(this)) {
            String value = null;
            for (SocialLink link : user.getSocials()) {
                // The loop does not stop at a match, so if two links share a network the last
                // one's URL is used; with none, value stays null.
                if (name.equals(link.getNetwork())) value = link.getUrl();
            }
            SocialNetwork network = SocialNetwork.getSocialNetwork(this, name, value);
            ImageView icon = (ImageView) getLayoutInflater().inflate(R.layout.item_profile_social, socialsLayout, false);
            icon.setContentDescription(network.getDisplayName(this));
            network.setImageForView(icon);
            // An unlinked network asks for its address through connectSocial behind a permission
            // check; a linked one gets the click listener the network itself provides.
            if (network.isEmpty()) {
                icon.setOnClickListener(v -> ProfileActivityPermissionsDispatcher.connectSocialWithPermissionCheck(this, network));
            } else {
                network.addClickIntentListener(icon, this);
            }
            socialsLayout.addView(icon);
        }
    }

    @OnClick(R.id.profile_edit)
    void onEditClick() {
        // The first press only makes the fields editable; the next press collects the values and
        // saves.
        if (!editing) {
            setEditing(true);
            return;
        }
        Map<String, String> values = new HashMap<>();
        // The map is keyed by field name, so of two fields with the same name only the later value
        // is sent.
        for (int i = 0; i < fields.size(); i++) {
            values.put(fields.get(i).getName(), fieldViews.get(i).getValue());
        }
        // On failure showUser is not called, so the screen stays in edit mode with the typed
        // values.
        call(RepositoryProvider.provideUserRepository().saveProfile(values), saved -> {
            showUser(saved);
            showToast(R.string.profile_saved);
        });
    }

    @OnClick(R.id.profile_avatar)
    void onAvatarClick() {
        new MaterialDialog.Builder(this)
                .title(R.string.profile_avatar)
                .items(R.array.profile_avatar_sources)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Position 0 of profile_avatar_sources takes a photo, and every other item
                    // picks an existing image.
                    if (position == 0) {
                        ProfileActivityPermissionsDispatcher.captureImageWithPermissionCheck(this);
                    } else {
                        ProfileActivityPermissionsDispatcher.selectAvatarWithPermissionCheck(this);
                    }
                })
                .show();
    }

    @OnClick(R.id.profile_password)
    void onPasswordClick() {
        // A user with a password enters the old and new one; a user without one enters only the
        // new one, sent with a null old password.
        if (user.hasPassword()) {
            new ChangePassDialogBuilder(this, this::changePassword).show();
        } else {
            new NewPassDialogBuilder(this, password -> changePassword(null, password)).show();
        }
    }

    private void changePassword(String oldPassword, String newPassword) {
        call(RepositoryProvider.provideUserRepository().changePassword(oldPassword, newPassword), changed -> {
            showUser(changed);
            showToast(R.string.profile_password_changed);
        });
    }

    @OnClick(R.id.profile_exit)
    void onExitClick() {
        signOut(this, this::finish);
    }

    /**
     * The sign-in services are not part of the app: the user gives the address of the page.
     */
    void connectSocial(SocialNetwork network) {
        new MaterialDialog.Builder(this)
                .title(network.getDisplayName(this))
                .inputType(InputType.TYPE_TEXT_VARIATION_URI)
                .input(getString(R.string.profile_social_hint), "https://", false, (dialog, input) ->
                        call(RepositoryProvider.provideUserRepository()
                                .addSocialNetwork(network.getULoginName(this), input.toString().trim()), this::showUser))
                .negativeText(R.string.dialog_cancel)
                .show();
    }

    private File getAvatarFile() {
        // One fixed file serves capture, copy, crop and upload, so each new avatar overwrites the
        // last.
        return new File(getCacheDir(), "avatar.jpg");
    }

    void captureImage() {
        // The FileProvider URI and the read and write grants let the camera app write the full
        // photo into the cache file.
        Uri uri = FileProvider.getUriForFile(this, "pro.zensatro.forum72.provider", getAvatarFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app handles the capture intent, nothing is started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    void selectAvatar() {
        try {
            // When no app can pick content, the exception is ignored and nothing happens.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_SELECT);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are passed on so the dispatcher can finish the pending call that asked for
        // the permission.
        ProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step ends the chain; no later step starts.
        if (resultCode != RESULT_OK) return;
        File file = getAvatarFile();
        switch (requestCode) {
            case REQUEST_SELECT:
                // the picked image is copied, so the crop screen can write over it
                if (data == null || data.getData() == null || !copy(data.getData(), file)) return;
            // Reached directly after the camera has written the file, or by falling through from
            // REQUEST_SELECT after a successful copy; either way the crop screen gets the same
            // file.
            case REQUEST_CAPTURE:
                startActivityForResult(new Intent(this, ImageCropActivity.class).setData(Uri.fromFile(file)), REQUEST_CROP);
                break;
            case REQUEST_CROP:
                // The cropped file is uploaded, and the returned user rebuilds the screen with the
                // new avatar.
                call(RepositoryProvider.provideUserRepository().uploadAvatar(file), this::showUser);
                break;
        }
    }

    private boolean copy(Uri source, File target) {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Data is copied in 8 KB chunks until read returns -1 at the end, and
            // try-with-resources closes both streams.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException | RuntimeException e) {
            showToast(R.string.profile_image_error);
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }
}
