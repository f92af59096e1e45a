/*
 * Lets the user crop and rotate the image given by the starting intent's data URI, then save the
 * result. The image is loaded into the crop view asynchronously. On Done, the crop is reduced to a
 * 200 by 200 thumbnail and written as JPEG back over the same URI, and that URI is returned as
 * EXTRA_OUTPUT with RESULT_OK. Cancel, a failed crop or a failed write each return
 * RESULT_CANCELED.
 */
package pro.zensatro.zensatro.screens.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.OutputStream;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity;

public class ImageCropActivity extends BaseActivity {

    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;
    private Uri sourceUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Also used as the write target in onDoneClick, so the crop overwrites the caller's image.
        sourceUri = getIntent().getData();

        try {
            // Decoded first to check that the URI can be read; a read failure throws IOException
            // and the screen finishes.
            Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), sourceUri);
            if (sourceBitmap != null) {
                // Registered before the async load starts. Once the crop view has loaded the URI,
                // the crop rectangle is reset and this decoded copy is recycled, since the view
                // decodes its own image from the URI.
                cropImageView.setOnSetImageUriCompleteListener((view, uri, error) -> {
                    view.resetCropRect();
                    sourceBitmap.recycle();
                });

                cropImageView.setImageUriAsync(sourceUri);
            }
        } catch (IOException e) {
            finish();
            e.printStackTrace();
        }
    }

    @OnClick(R.id.crop_cancel)
    public void onCancelClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.crop_rotate_left)
    public void onRotateLeftClick() {
        // 270 degrees one way equals a quarter turn the other way, so the two rotate buttons turn
        // the image a quarter turn in opposite directions.
        cropImageView.rotateImage(270);
    }

    @OnClick(R.id.crop_rotate_right)
    public void onRotateRightClick() {
        cropImageView.rotateImage(90);
    }

    @OnClick(R.id.crop_done)
    public void onDoneClick() {
        if (sourceUri != null) {
            Bitmap croppedBitmap = null;

            try {
                // A crop that runs out of memory leaves the bitmap null, and the check below then
                // ends the screen as canceled.
                croppedBitmap = cropImageView.getCroppedImage();
            } catch (OutOfMemoryError e) {
                showToast("out of memory exception");
            }

            if (croppedBitmap == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }

            OutputStream outputStream = null;
            boolean written = false;
            try {
                outputStream = getContentResolver().openOutputStream(sourceUri);
                if (outputStream != null) {
                    // OPTIONS_RECYCLE_INPUT frees the full crop once the thumbnail exists; the
                    // thumbnail is scaled and center-cropped to 200 by 200 pixels.
                    croppedBitmap = ThumbnailUtils
                            .extractThumbnail(croppedBitmap, 200, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                    // JPEG at quality 90. written becomes true only when compress reports success,
                    // and it stays false when no stream could be opened.
                    written = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Cannot open file: " + sourceUri, String.valueOf(e));
                showToast(String.valueOf(e));
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }

                    // Only the thumbnail is recycled here; the isRecycled check skips a bitmap
                    // that has already been freed.
                    if (!croppedBitmap.isRecycled()) {
                        croppedBitmap.recycle();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Cannot close file: " + sourceUri, String.valueOf(e));
                    showToast(String.valueOf(e));
                }
            }

            // Reports success only when the crop was written.
            if (written) {
                setResult(Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, sourceUri));
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_crop;
    }
}
