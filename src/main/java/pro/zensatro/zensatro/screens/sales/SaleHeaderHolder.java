/*
 * Shows the optional title and description of a sales response at the top of the list, hiding each
 * text view when its text is empty so that only the parts present take up space.
 */
package pro.zensatro.zensatro.screens.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.responses.SalesResponse;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class SaleHeaderHolder extends BaseViewHolder {

    @BindView(R.id.sale_header_title)
    TextView titleView;

    @BindView(R.id.sale_header_desc)
    TextView descView;

    public SaleHeaderHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each text is set before its visibility is chosen. A reused view bound to a response without
     * a title or description is collapsed again rather than keeping its earlier state.
     */
    public void bind(SalesResponse response) {

        // title
        String titleText = response.getHeader();
        titleView.setText(titleText);
        titleView.setVisibility(StringUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // description
        String descText = response.getDesc();
        descView.setText(descText);
        descView.setVisibility(StringUtils.isEmpty(descText) ? View.GONE : View.VISIBLE);
    }

    public static SaleHeaderHolder create(ViewGroup parent) {
        return new SaleHeaderHolder(generateView(parent, R.layout.item_list_sale_header));
    }
}
