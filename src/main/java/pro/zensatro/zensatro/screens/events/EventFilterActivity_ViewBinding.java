/*
 * Wires EventFilterActivity's city and date filter views both as fields and to their click
 * handlers, and wires the ok and clear controls to handlers only. Each clickable view is kept in
 * its own field so unbind can detach its listener. unbind clears the target's fields, detaches all
 * four listeners and then unbinds the base class.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

public class EventFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EventFilterActivity target;

  /**
   * These four views are held only so their listeners can be removed on unbind.
   */
  private View cityClickView;
  private View dateClickView;
  private View okView;
  private View clearView;

  @UiThread
  public EventFilterActivity_ViewBinding(EventFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventFilterActivity_ViewBinding(final EventFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports what needed
    // this id.
    view = Utils.findRequiredView(source, R.id.filters_city, "field 'cityFilter' and method 'onCityFilterClick'");
    target.cityFilter = Utils.castView(view, R.id.filters_city, "field 'cityFilter'", TextFilterView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filters_date, "field 'dateFilter' and method 'onDateFilterClick'");
    // Cast to TextFilterView; a view of another type fails here.
    target.dateFilter = Utils.castView(view, R.id.filters_date, "field 'dateFilter'", TextFilterView.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateFilterClick();
      }
    });
    // Ok and clear bind only a method, so no field of the activity is set for them.
    view = Utils.findRequiredView(source, R.id.filters_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filters_clear, "method 'onClearClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventFilterActivity target = this.target;
    // A second unbind fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityFilter = null;
    target.dateFilter = null;

    // Listeners are removed so the views no longer reference the activity.
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
    okView.setOnClickListener(null);
    okView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    super.unbind();
  }
}
