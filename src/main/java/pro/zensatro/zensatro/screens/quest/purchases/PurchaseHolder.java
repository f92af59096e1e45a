/*
 * One prize row in a list: create inflates the row layout, and setData fills the name, the price
 * in points and the picture for a Purchase, with Glide loading the image into the row and falling
 * back to the quest placeholder on error.
 */
package pro.zensatro.zensatro.screens.quest.purchases;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.quest.Purchase;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PurchaseHolder extends BaseViewHolder {

    @BindView(R.id.root)
    View rootView;
    @BindView(R.id.purchase_item_name)
    TextView purchaseNameView;
    @BindView(R.id.purchase_item_image)
    ImageView purchaseImage;
    @BindView(R.id.purchase_item_points)
    TextView purchaseItemPointsView;

    public PurchaseHolder(View itemView) {
        super(itemView);
    }

    public void setData(Purchase purchase) {
        purchaseNameView.setText(purchase.getName());
        // Uses the same quest_points string as PurchaseActivity, so row and detail page show the
        // price the same way.
        purchaseItemPointsView.setText(getContext().getString(R.string.quest_points, purchase.getPoints()));
        Glide.with(getContext()).load(purchase.getImage()).error(R.drawable.placeholder_quest).into(purchaseImage);
    }

    public static PurchaseHolder create(ViewGroup parent) {
        return new PurchaseHolder(generateView(parent, R.layout.item_list_purchase));
    }
}
