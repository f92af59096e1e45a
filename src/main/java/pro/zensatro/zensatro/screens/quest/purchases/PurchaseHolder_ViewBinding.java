/*
 * Fills a purchase row's fields with its root, name, image and points views, found under the row's
 * view, and clears them on unbind. It has no base binding, so it is the holder's whole Unbinder,
 * and unbinding twice throws.
 */
package pro.zensatro.zensatro.screens.quest.purchases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class PurchaseHolder_ViewBinding implements Unbinder {
    private PurchaseHolder target;

    public PurchaseHolder_ViewBinding(PurchaseHolder target, View source) {
        this.target = target;

        // The root is kept as a plain View because the adapter only hangs the row's click listener
        // on it.
        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
        target.purchaseNameView = Utils.findRequiredViewAsType(source, R.id.purchase_item_name, "field 'purchaseNameView'", TextView.class);
        target.purchaseImage = Utils.findRequiredViewAsType(source, R.id.purchase_item_image, "field 'purchaseImage'", ImageView.class);
        target.purchaseItemPointsView = Utils.findRequiredViewAsType(source, R.id.purchase_item_points, "field 'purchaseItemPointsView'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.purchaseNameView = null;
        target.purchaseImage = null;
        target.purchaseItemPointsView = null;
    }
}
