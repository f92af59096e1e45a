/*
 * Attaches the purchase screen's image, name, points and description views to the activity's
 * fields, and detaches them again. The constructor lets the base binding fill its own fields
 * first, then looks up each view by id. unbind clears these four fields before handing over to the
 * base, and a second unbind call throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.quest.purchases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class PurchaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // With no root given, the views are searched in the whole window, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.purchaseImageView = Utils.findRequiredViewAsType(source, R.id.quest_purchase_image, "field 'purchaseImageView'", ImageView.class);
    target.purchaseNameView = Utils.findRequiredViewAsType(source, R.id.quest_purchase_name, "field 'purchaseNameView'", TextView.class);
    target.purchasePointsView = Utils.findRequiredViewAsType(source, R.id.quest_purchase_points, "field 'purchasePointsView'", TextView.class);
    target.purchaseDescView = Utils.findRequiredViewAsType(source, R.id.quest_purchase_desc, "field 'purchaseDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseImageView = null;
    target.purchaseNameView = null;
    target.purchasePointsView = null;
    target.purchaseDescView = null;

    super.unbind();
  }
}
