/*
 * Holds one partner row in a list, showing the partner's name and logo. The views are bound by
 * annotation, and the static create method inflates the row into the given parent.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Partner;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PartnerSimpleHolder extends BaseViewHolder {

    @BindView(R.id.partner_title)
    TextView titleView;
    @BindView(R.id.partner_logo)
    ImageView logoView;

    public PartnerSimpleHolder(View itemView) {
        super(itemView);
    }

    public void bindView(Partner partner) {
        titleView.setText(partner.getName());
        // Glide loads the logo asynchronously into the row, and a failed or missing logo shows the
        // partners placeholder.
        Glide.with(getContext()).load(partner.getLogo()).error(R.drawable.placeholder_partners).into(logoView);
    }

    public static PartnerSimpleHolder create(ViewGroup parent) {
        // generateView comes from BaseViewHolder and takes the parent and the row layout.
        return new PartnerSimpleHolder(generateView(parent, R.layout.item_list_partner));
    }
}
