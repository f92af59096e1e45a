/*
 * Binds EventActivity's annotated view fields and click handlers to views found under a root view;
 * the one-argument constructor uses the window's decor view. Each lookup requires the id to exist
 * with the expected type, and the four clickable views get debouncing listeners that forward to
 * the activity's handler methods. unbind clears the fields and listeners and may run only once.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class EventActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private EventActivity target;

  private View visitClickView;
  private View calendarClickView;
  private View shareClickView;
  /**
   * The floating button has no field on the activity, so this reference is the only way unbind can
   * reach its listener.
   */
  private View visitFabClickView;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    // The base binding runs first and binds whatever the base activity declares.
    super(target, source);

    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'nameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'dateView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.event_desc, "field 'descView'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.event_city, "field 'cityView'", TextView.class);
    target.privateInfo = Utils.findRequiredViewAsType(source, R.id.event_private_info, "field 'privateInfo'", TextView.class);
    // Looked up once and used both to fill the field and as the click source.
    view = Utils.findRequiredView(source, R.id.event_visit, "field 'visitButton' and method 'onEventVisitClick'");
    target.visitButton = Utils.castView(view, R.id.event_visit, "field 'visitButton'", Button.class);
    visitClickView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts one visit flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventVisitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_calendar, "field 'calendarButton' and method 'onEventCalendarClick'");
    target.calendarButton = Utils.castView(view, R.id.event_calendar, "field 'calendarButton'", ImageButton.class);
    calendarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventCalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_share, "field 'shareButton' and method 'onEventShareClick'");
    target.shareButton = Utils.castView(view, R.id.event_share, "field 'shareButton'", ImageButton.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventShareClick();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
    // Only a click listener is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.event_visit_fab, "method 'onEventVisitFabClick'");
    visitFabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventVisitFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.dateView = null;
    target.descView = null;
    target.cityView = null;
    target.privateInfo = null;
    target.visitButton = null;
    target.calendarButton = null;
    target.shareButton = null;
    target.contentLayout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    visitClickView.setOnClickListener(null);
    visitClickView = null;
    calendarClickView.setOnClickListener(null);
    calendarClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    visitFabClickView.setOnClickListener(null);
    visitFabClickView = null;

    // Base cleanup runs after this class's own fields are cleared.
    super.unbind();
  }
}
