/*
 * Pager adapter whose pages are zoomable image views built ahead of time, one per URL, all created
 * in setDataList. instantiateItem adds the stored view for a position to the container and returns
 * that view as the page key, which isViewFromObject compares by identity. destroyItem only
 * detaches the view, so the same view can be added again later. getShareImageView returns that
 * same view, so the activity can share the bitmap it has loaded.
 */
package pro.zensatro.zensatro.screens.gallery.image;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;

import uk.co.senab.photoview.PhotoView;

public class ImageViewPagerAdapter extends PagerAdapter {

    /**
     * Null until the first setDataList; getCount reports 0 until then.
     */
    private List<ImageView> viewList;

    public ImageView getShareImageView(int position){
        // The position must be inside the current list.
        return viewList.get(position);
    }

    @Override
    public int getCount() {
        if (viewList == null) return 0;
        else return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (viewList != null) {
            ImageView imageView = viewList.get(position);
            container.addView(imageView);
            return imageView;
        }

        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's own view is removed, which may belong to a list replaced since.
        container.removeView((View) object);
    }

    public void setDataList(List<String> imageUrls, Context context, int placeholder) {

        // A null list keeps the previous views, but the pager is still notified.
        if (imageUrls != null) {
            List<ImageView> viewList = new ArrayList<>();

            // Every page starts loading right away, not only the visible ones.
            for (int i = 0; i < imageUrls.size(); i++) {
                viewList.add(getImageView(imageUrls, context, i, placeholder));
            }

            this.viewList = viewList;
        }
        notifyDataSetChanged();
    }

    private ImageView getImageView(List<String> imageUrls, Context context, int i, int placeholder) {
        String imageUrl = imageUrls.get(i);
        ImageView imageView = prepareImageView(context);

        // A null URL gets the placeholder resource on a white gradient background and no network
        // load.
        if (imageUrl != null) {
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.setColorFilter(ContextCompat.getColor(context, R.color.main_white), PorterDuff.Mode.ADD);
            // The spinner animates as the placeholder until the bitmap arrives.
            circularProgressDrawable.start();

            Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .placeholder(circularProgressDrawable)
                    .into(imageView);
        } else {
            imageView.setImageResource(placeholder);
            imageView.setBackground(context.getResources()
                    .getDrawable(R.drawable.background_white_gradient));
        }
        return imageView;
    }

    private ImageView prepareImageView(Context context) {
        // PhotoView adds pinch-zoom to the page image; the full-size layout makes each page fill
        // the pager.
        ImageView imageView = new PhotoView(context, null);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return imageView;
    }
}
