/*
 * Holds one heading row of the partner list and shows a group's name in it; groups are Partner
 * objects.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A group heading: the row is the group's name.
 */
public class PartnerGroupHolder extends BaseViewHolder {

    public PartnerGroupHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast needs the root of item_list_partner_group to be a TextView; any other root throws
     * ClassCastException.
     */
    public void bindView(Partner partner) {
        ((TextView) itemView).setText(partner.getName());
    }

    public static PartnerGroupHolder create(ViewGroup parent) {
        return new PartnerGroupHolder(generateView(parent, R.layout.item_list_partner_group));
    }
}
