package pro.zensatro.zensatro.screens.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.drawer.SimpleDrawerItem;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A drawer row: icon, title and the badge count when there is one.
 */
public class DrawerItemHolder extends BaseViewHolder {

    @BindView(R.id.drawer_item_icon) ImageView iconView;
    @BindView(R.id.drawer_item_title) TextView titleView;
    @BindView(R.id.drawer_item_badge) TextView badgeView;

    public DrawerItemHolder(View itemView) {
        super(itemView);
    }

    public void bind(SimpleDrawerItem item) {
        iconView.setImageResource(item.getIconId());
        titleView.setText(item.getTitleId());
        badgeView.setText(String.valueOf(item.getBadgeCount()));
        badgeView.setVisibility(item.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        itemView.setSelected(item.isSelected());
    }

    public static DrawerItemHolder create(ViewGroup parent) {
        return new DrawerItemHolder(generateView(parent, R.layout.item_drawer));
    }
}
