/*
 * Binds PartnerActivity's view fields and click methods to the views of its layout, using
 * ButterKnife's helpers, and undoes both in unbind. The constructor finds each view by id and
 * assigns it straight to the activity's field, which needs those fields to be reachable from this
 * package. It then connects the site, stand and favourite views to onSiteClick, onStandClick and
 * onFavoriteClick. Those three views are also kept here so that unbind can remove their listeners.
 */
package pro.zensatro.zensatro.screens.partners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class PartnerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartnerActivity target;

  private View viewSITE;
  private View viewSTAND;
  private View viewFAVORITE;

  public PartnerActivity_ViewBinding(PartnerActivity target) {
    // With no root view given, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.logoView = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'logoView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'nameView'", TextView.class);
    target.groupView = Utils.findRequiredViewAsType(source, R.id.partner_group, "field 'groupView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.partner_description, "field 'descriptionView'", TextView.class);
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.partner_site, "field 'siteView' and method 'onSiteClick'");
    target.siteView = Utils.castView(view, R.id.partner_site, "field 'siteView'", TextView.class);
    viewSITE = view;
    // The anonymous listener holds the final target and forwards each accepted click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.partner_stand, "field 'standView' and method 'onStandClick'");
    target.standView = Utils.castView(view, R.id.partner_stand, "field 'standView'", TextView.class);
    viewSTAND = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.partner_favorite, "field 'favoriteView' and method 'onFavoriteClick'");
    target.favoriteView = Utils.castView(view, R.id.partner_favorite, "field 'favoriteView'", ImageView.class);
    viewFAVORITE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.nameView = null;
    target.groupView = null;
    target.descriptionView = null;
    target.siteView = null;
    target.standView = null;
    target.favoriteView = null;

    // Removing the listeners keeps the views from holding the activity through them after
    // unbinding.
    viewSITE.setOnClickListener(null);
    viewSITE = null;
    viewSTAND.setOnClickListener(null);
    viewSTAND = null;
    viewFAVORITE.setOnClickListener(null);
    viewFAVORITE = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
