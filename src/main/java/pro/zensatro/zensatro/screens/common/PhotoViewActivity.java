/*
 * Shows one image from a URL passed in the intent, zoomable through PhotoViewAttacher.
 * startActivity is the way in: it puts the URL under Extras.EXTRA_URL, which onCreate reads back.
 * Glide then loads the image fitted to the view with a cross-fade.
 */
package pro.zensatro.zensatro.screens.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.photo_view)
    ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(Extras.EXTRA_URL);
        // photoView must be bound by the time super.onCreate returns, since the attacher wraps it
        // here.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
        photoViewAttacher.setOnDoubleTapListener(new DefaultOnDoubleTapListener(photoViewAttacher) {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Consumes double taps without calling the default handling, so a double tap does
                // not step the zoom scale.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Skips the default single-tap handling as well and leaves the tap unconsumed.
                return false;
            }
        });

        Glide.with(this)
                .load(url)
                .fitCenter()
                .crossFade()
                .into(photoView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(Extras.EXTRA_URL, url);
        context.startActivity(intent);
    }

}
