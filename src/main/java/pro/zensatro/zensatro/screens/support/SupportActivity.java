/*
 * Collects a support request and sends it through the support repository. onCreate prefills name
 * and e-mail from the current user, if there is one. The attach button asks another app for an
 * image, and onActivityResult scales that image, writes it as JPEG into the cache and keeps the
 * file in image. The send button checks the fields, posts name, e-mail, text and the file (null
 * when nothing was attached), and closes the page on success.
 */
package pro.zensatro.zensatro.screens.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A request to the support (drawer item id_drawer_item_support): name, e-mail, text and an optional
 * image from the gallery, scaled down to MAX_IMAGE_SIZE_SUPPORT.
 */
public class SupportActivity extends BaseActivity {

    /**
     * Request code that ties the result in onActivityResult back to onAttachClick.
     */
    private static final int REQUEST_IMAGE = 31;

    @BindView(R.id.support_name)
    EditText nameInput;
    @BindView(R.id.support_email)
    EditText emailInput;
    @BindView(R.id.support_text)
    EditText textInput;
    @BindView(R.id.support_image)
    ImageView imageView;

    /**
     * The scaled image file in the cache directory; null until an attach succeeds.
     */
    private File image;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SupportActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_support);
        User user = RepositoryProvider.provideUserRepository().getCurrentUser();
        // Without a current user the fields stay empty.
        if (user != null) {
            nameInput.setText(user.getName());
            emailInput.setText(user.getEmail());
        }
    }

    @OnClick(R.id.support_attach)
    void onAttachClick() {
        // If no app can handle the content request, the tap does nothing.
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for another request, a cancelled pick, or a result without a content URI is
        // ignored, and any earlier attachment stays.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The file name is the same every time, so a new image overwrites the previous one.
        File file = new File(getCacheDir(), "support.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Scales so the longer side is at most MAX_IMAGE_SIZE_SUPPORT and never enlarges the
            // image. If the limit were 1000, a 4000x3000 picture gets ratio 0.25 and becomes
            // 1000x750, while an 800x600 picture keeps ratio 1.
            float ratio = Math.min(1f, (float) Constants.MAX_IMAGE_SIZE_SUPPORT / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Each side is at least 1 pixel, because createScaledBitmap rejects a zero size; with
            // a limit of 1000, a 5000x2 strip would otherwise round to height 0.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            // Writes JPEG at quality 90 into the file opened above; both streams close when the
            // try block ends.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The field is set only after compression has returned.
            image = file;
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure ends here, including an image that decodeStream cannot read and returns
            // as null.
            showToast(R.string.profile_image_error);
        }
    }

    @OnClick(R.id.support_send)
    void onSendClick() {
        String email = emailInput.getText().toString().trim();
        String text = textInput.getText().toString().trim();
        // The name may be empty, but the e-mail and the text may not, after trimming.
        if (StringUtils.isEmpty(email) || StringUtils.isEmpty(text)) {
            showToast(R.string.auth_empty_fields);
            return;
        }
        // The loader shows on subscribe and hides on the first notification, whether that is a
        // result, an error or completion.
        compositeSubscription.add(RepositoryProvider.provideSupportRepository()
                .addSupportRequest(nameInput.getText().toString().trim(), email, text, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> {
                    showToast(R.string.support_sent);
                    // The page closes only on success; errors go to handleError and the form stays
                    // as it is.
                    finish();
                }, this::handleError));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support;
    }
}
