/*
 * Fills and clears TextFilterView's titleView and valueView fields. Both ids are looked up under
 * source, which is the view itself in the one-argument constructor. unbind nulls both fields and
 * works only once.
 */
package pro.zensatro.zensatro.support.widgets.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class TextFilterView_ViewBinding implements Unbinder {
  private TextFilterView target;

  public TextFilterView_ViewBinding(TextFilterView target) {
    this(target, target);
  }

  public TextFilterView_ViewBinding(TextFilterView target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this throw, naming the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'titleView'", TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'valueView'", TextView.class);
  }

  @Override
  public void unbind() {
    TextFilterView target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.valueView = null;
  }
}
