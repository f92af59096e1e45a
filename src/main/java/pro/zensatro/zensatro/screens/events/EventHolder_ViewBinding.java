/*
 * Binds EventHolder's image and three text views from the row view, and unbind nulls them and
 * refuses a second call. Both layouts EventHolder inflates must hold all four ids.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class EventHolder_ViewBinding implements Unbinder {
  private EventHolder target;

  @UiThread
  public EventHolder_ViewBinding(EventHolder target, View source) {
    this.target = target;

    // Required lookups fail at bind time when an id is missing or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'nameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'dateView'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.event_city, "field 'cityView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind throw.
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.dateView = null;
    target.cityView = null;
  }
}
