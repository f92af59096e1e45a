package pro.zensatro.zensatro.screens.gallery.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class GalleryDateHolder extends BaseViewHolder {

    @BindView(R.id.photo_date_view)
    TextView photoDateView;

    public GalleryDateHolder(View itemView) {
        super(itemView);
    }

    /**
     * The date arrives as text and is shown as given; this holder does no formatting.
     */
    public void bind(String date) {
        photoDateView.setText(date);
    }

    public static GalleryDateHolder create(ViewGroup parent) {
        return new GalleryDateHolder(generateView(parent, R.layout.item_list_gallery_date));
    }
}
