/*
 * Feeds a RecyclerView from a flat list of GalleryAdapterData entries, where each entry's type
 * selects either a photo cell or a date header cell. getItemViewType reads the type from the
 * entry, and onCreateViewHolder builds the matching holder. onBindViewHolder then casts the holder
 * back by that same type, so an entry's type and its holder must always agree. A click on a photo
 * cell reaches the listener as the photo position stored in that entry.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class GalleryAdapter extends BaseAdapter<BaseViewHolder> {

    public static final int GALLERY_ITEM_PHOTO_TYPE = 0;
    public static final int GALLERY_ITEM_DATE_TYPE = 1;

    /**
     * Starts empty so the count is zero before setData is called. setData keeps the given list
     * itself rather than copying it.
     */
    private List<GalleryAdapterData> data = new ArrayList<>();
    private OnClickListener listener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case GALLERY_ITEM_PHOTO_TYPE:
                return GalleryHolder.create(parent);
            case GALLERY_ITEM_DATE_TYPE:
                return GalleryDateHolder.create(parent);
        }
        // Any type other than the two constants yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        GalleryAdapterData item = data.get(position);
        switch (getItemViewType(position)) {
            case GALLERY_ITEM_PHOTO_TYPE:
                GalleryHolder photoHolder = (GalleryHolder) holder;
                photoHolder.bind(item.getPhoto());
                // The lambda captures this bind's item and reads the listener only at click time,
                // so a listener set after binding still receives clicks.
                photoHolder.itemView.setOnClickListener(view -> {
                    if (listener == null) return;
                    listener.onPhotoClick(item.getPhotoPosition());
                });
                break;
            case GALLERY_ITEM_DATE_TYPE:
                GalleryDateHolder dateHolder = (GalleryDateHolder) holder;
                // A header shows the date of the photo that follows it, formatted by DateUtils.
                String date = DateUtils.formatChatHeaderDate(item.getPhoto().getDate());
                dateHolder.bind(date);
                break;
        }
    }

    public void setData(List<GalleryAdapterData> data) {
        this.data = data;
        // Redraws every row, since no per-item change set is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    interface OnClickListener {
        void onPhotoClick(int position);
    }
}
