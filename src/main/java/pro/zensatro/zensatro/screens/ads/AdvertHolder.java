/*
 * Binds one advert to a list row with its title, date and icon; create inflates the row layout and
 * wraps it.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class AdvertHolder extends BaseViewHolder {

    @BindView(R.id.advert_title)
    TextView titleView;
    @BindView(R.id.advert_date)
    TextView dateView;
    @BindView(R.id.advert_icon)
    ImageView iconView;

    public AdvertHolder(View view) {
        super(view);
    }

    /**
     * The icon marks an advert not read yet.
     */
    public void bind(Advert advert) {
        titleView.setText(advert.getName());
        // The advert's date is turned into text by DateUtils.formatDateTime.
        dateView.setText(DateUtils.formatDateTime(advert.getDate()));
        // INVISIBLE rather than GONE keeps the icon's space, so read and unread rows keep the same
        // layout.
        iconView.setVisibility(advert.isRead() ? View.INVISIBLE : View.VISIBLE);
    }

    public static AdvertHolder create(ViewGroup parent) {
        return new AdvertHolder(generateView(parent, R.layout.item_list_advert));
    }
}
