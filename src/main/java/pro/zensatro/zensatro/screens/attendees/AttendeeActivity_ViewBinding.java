/*
 * Binds the attendee screen's views to AttendeeActivity's fields and routes clicks on the
 * favourite and write views to onFavoriteClick and onWriteClick. The constructor looks up every
 * view by id in the given root, after the base activity binding has bound its own part. unbind
 * reverses this: it clears the target's fields, removes both click listeners and then lets the
 * base binding clear its part. A second unbind throws.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class AttendeeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private AttendeeActivity target;

  private View favoriteClickView;
  private View writeClickView;

  @UiThread
  public AttendeeActivity_ViewBinding(AttendeeActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendeeActivity_ViewBinding(final AttendeeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.attendee_avatar, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.attendee_name, "field 'nameView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.attendee_company, "field 'companyView'", TextView.class);
    target.jobView = Utils.findRequiredViewAsType(source, R.id.attendee_job, "field 'jobView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.attendee_desc, "field 'descView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.attendee_email, "field 'emailView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.attendee_phone, "field 'phoneView'", TextView.class);
    target.skypeView = Utils.findRequiredViewAsType(source, R.id.attendee_skype, "field 'skypeView'", TextView.class);
    target.socialsLayout = Utils.findRequiredViewAsType(source, R.id.attendee_socials, "field 'socialsLayout'", LinearLayout.class);
    // The favourite view is both a field and a click target. It is found once, cast to ImageView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.attendee_favorite, "field 'favoriteView' and method 'onFavoriteClick'");
    target.favoriteView = Utils.castView(view, R.id.attendee_favorite, "field 'favoriteView'", ImageView.class);
    favoriteClickView = view;
    // ButterKnife's debouncing listener drops clicks that come before it re-enables itself after
    // the previous one, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendee_write, "field 'writeView' and method 'onWriteClick'");
    target.writeView = view;
    writeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeeActivity target = this.target;
    // The target is cleared right after this check, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.companyView = null;
    target.jobView = null;
    target.descView = null;
    target.emailView = null;
    target.phoneView = null;
    target.skypeView = null;
    target.socialsLayout = null;
    target.favoriteView = null;
    target.writeView = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    writeClickView.setOnClickListener(null);
    writeClickView = null;

    super.unbind();
  }
}
