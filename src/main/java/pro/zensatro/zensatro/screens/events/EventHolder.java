/*
 * Shows one event row in either a big or a small layout, loading the event's picture or its icon
 * into the same ImageView with Glide.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * An event row: the big one shows the event's picture, the small one its icon.
 */
public class EventHolder extends BaseViewHolder {

    @BindView(R.id.event_image) ImageView imageView;
    @BindView(R.id.event_name) TextView nameView;
    @BindView(R.id.event_date) TextView dateView;
    @BindView(R.id.event_city) TextView cityView;

    public EventHolder(View itemView) {
        super(itemView);
    }

    public void bind(Event item, boolean big) {
        // The big flag must match the one passed to create, since the two layouts are chosen by
        // it.
        Glide.with(getContext())
                .load(big ? item.getPicture() : item.getIcon())
                .error(R.drawable.placeholder_event_page)
                .centerCrop()
                .into(imageView);
        nameView.setText(item.getName());
        // The date text comes from Event.formatDateRange.
        dateView.setText(item.formatDateRange());
        cityView.setText(item.getCity());
    }

    public static EventHolder create(ViewGroup parent, boolean big) {
        return new EventHolder(generateView(parent, big ? R.layout.item_list_event_big : R.layout.item_list_event_small));
    }
}
