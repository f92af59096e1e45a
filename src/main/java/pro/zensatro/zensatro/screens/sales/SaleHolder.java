/*
 * Renders one sale in the list. It tints the icon, title, divider and description with the sale's
 * own color, loads the logo, and lets the user select the sale by the check box or by tapping the
 * row. The selection is stored on the Sale object itself, so it survives the holder being reused
 * for other rows, and the adapter reads it later to collect checked sales. The border and the
 * check box follow sale.isChecked() through updateSelection.
 */
package pro.zensatro.zensatro.screens.sales;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Sale;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class SaleHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sale_icon)
    ImageView logoView;

    @BindView(R.id.sale_percent)
    ImageView percentView;

    @BindView(R.id.sale_title)
    TextView titleView;

    @BindView(R.id.sale_product_desc)
    TextView productDescView;

    @BindView(R.id.sale_desc)
    TextView descView;

    @BindView(R.id.sale_desc_divider)
    View dividerView;

    @BindView(R.id.sale_check_box)
    CheckBox checkBox;

    @BindView(R.id.sale_border)
    View borderView;

    /**
     * The sale last passed to bind. It is null until the first bind, which is why the click and
     * selection paths return early on null.
     */
    private Sale sale;

    public SaleHolder(View itemView) {
        super(itemView);
    }

    public void bind(Sale sale) {
        this.sale = sale;

        // title and description
        titleView.setText(sale.getName());
        productDescView.setText(sale.getProductDesc());
        descView.setText(sale.getDesc());

        // theme color
        int colorTheme;
        // A missing or malformed color string leaves colorTheme as black instead of stopping the
        // bind.
        try {
            colorTheme = Color.parseColor(sale.getColor());
        } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
            colorTheme = ContextCompat.getColor(getContext(), android.R.color.black);
        }
        Drawable percentDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_percent));
        // mutate gives this drawable its own state, so the tint does not carry over to other rows
        // that load the same drawable resource.
        DrawableCompat.setTint(percentDrawable.mutate(), colorTheme);
        percentView.setImageDrawable(percentDrawable);
        titleView.setTextColor(colorTheme);
        dividerView.setBackgroundColor(colorTheme);
        descView.setTextColor(colorTheme);

        // logo
        Glide.with(getContext())
                .load(sale.getLogo())
                .centerCrop()
                .crossFade()
                .into(logoView);

        // check box; the listener of an earlier bind is dropped first, so that setting the state
        // does not fire it
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(sale.isChecked());
        checkBox.setOnCheckedChangeListener(this);

        // update selection
        updateSelection();
    }

    private void updateSelection() {
        if (sale == null) return;

        if (sale.isChecked()) {
            borderView.setVisibility(View.VISIBLE);
        } else {
            borderView.setVisibility(View.GONE);
        }
        // When called from onRootClick, this changes the box and fires onCheckedChanged, which
        // sets the same value again. The second pass finds the box already in that state, so no
        // further callback follows.
        checkBox.setChecked(sale.isChecked());
    }

    @OnClick(R.id.sale_root)
    public void onRootClick() {
        if (sale == null) return;
        setChecked(!sale.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setChecked(isChecked);
    }

    private void setChecked(boolean checked) {
        // A sale that was already sent can still be selected; the toast only warns the user.
        if (checked && sale.isSend()) {
            Toast.makeText(itemView.getContext(), R.string.sales_already_send, Toast.LENGTH_SHORT).show();
        }
        sale.setChecked(checked);
        updateSelection();
    }

    public static SaleHolder create(ViewGroup parent) {
        return new SaleHolder(generateView(parent, R.layout.item_list_sale));
    }
}
