/*
 * Stands in for CropImageView of the Android-Image-Cropper library (com.theartofdev.edmodo),
 * which no package registry here serves. A small replacement written for this project: only the
 * members the app calls. The crop rectangle is always the whole image (reset on load and on
 * rotation); the user cannot drag it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    /** Called on the main thread when {@link #setImageUriAsync(Uri)} has finished. */
    public interface OnSetImageUriCompleteListener {
        /** {@code error} is null on success, otherwise the reason the image could not be loaded. */
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect cropRect = new Rect();
    private Bitmap bitmap;
    private OnSetImageUriCompleteListener listener;
    private int loadToken;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.listener = listener;
    }

    /** Decodes the Uri through the ContentResolver off the main thread, then shows it. */
    public void setImageUriAsync(final Uri uri) {
        final int token = ++loadToken;
        final Context context = getContext();
        // This stub decodes the image at full size and ignores its EXIF orientation, unlike the
        // library, which samples large images down and turns them upright.
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = in == null ? null : BitmapFactory.decodeStream(in);
                if (decoded == null) {
                    error = new IOException("Cannot decode image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (token != loadToken) {
                    return; // a newer load replaced this one
                }
                if (result != null) {
                    setBitmap(result);
                }
                if (listener != null) {
                    listener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }, "CropImageView-load").start();
    }

    /** Crop rectangle = the whole image (empty when no image is held). */
    public void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
        } else {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** Rotates the held image clockwise by {@code degrees} and resets the crop rectangle. */
    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap old = bitmap;
        Bitmap rotated = Bitmap.createBitmap(old, 0, 0, old.getWidth(), old.getHeight(), matrix, true);
        setBitmap(rotated);
        if (rotated != old) {
            old.recycle();
        }
    }

    /** A new bitmap holding the crop rectangle of the image, or null if there is no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect(cropRect);
        if (r.isEmpty() || !r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Bitmap out = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        // Callers may recycle the result, so never hand out the held bitmap itself.
        return out == bitmap ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false) : out;
    }

    private void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        setImageBitmap(newBitmap);
        resetCropRect();
    }
}
