package pro.zensatro.zensatro.screens.gallery.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A photo cell with its likes, the icons chosen as the full-screen slider chooses them.
 */
public class GalleryHolder extends BaseViewHolder {

    @BindView(R.id.photo_view)
    ImageView photoView;
    @BindView(R.id.icon_like_view)
    ImageView iconLikeView;
    @BindView(R.id.like_counter_view)
    TextView likeCounterView;

    public GalleryHolder(View itemView) {
        super(itemView);
    }

    public void bind(Photo photo) {
        Glide.with(getContext()).load(photo.getPhotoUrl()).centerCrop().error(R.drawable.placeholder_gallery).into(photoView);
        likeCounterView.setText(String.valueOf(photo.getLikes()));
        // The counter is hidden when there are zero likes.
        likeCounterView.setVisibility(photo.getLikes() > 0 ? View.VISIBLE : View.GONE);
        // The user's own like wins over the count: ratingYour above 0 always shows
        // ic_gallery_like_my. Otherwise, likes 3 shows ic_gallery_like with "3", and likes 0 shows
        // ic_gallery_like_none with no counter.
        if (photo.getRatingYour() > 0) iconLikeView.setImageResource(R.drawable.ic_gallery_like_my);
        else iconLikeView.setImageResource(photo.getLikes() > 0 ? R.drawable.ic_gallery_like : R.drawable.ic_gallery_like_none);
    }

    public static GalleryHolder create(ViewGroup parent) {
        return new GalleryHolder(generateView(parent, R.layout.item_list_gallery_photo));
    }
}
