/*
 * Connects a ProfileActivity's view fields and click handlers to views found under a source view,
 * and undoes that connection in unbind. The constructor looks up each required view, stores it in
 * the target's field where there is one, and attaches a debouncing click listener that calls the
 * matching target method. unbind must be called at most once and only after construction; it
 * clears the target's fields, detaches the four listeners and then lets the base binding do its
 * own cleanup.
 */
package pro.zensatro.zensatro.screens.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private ProfileActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131362203;

  private View view2131362198;

  private View view2131362204;

  private View view2131362205;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.profile_avatar, "field 'avatarView' and method 'onAvatarClick'");
    target.avatarView = Utils.castView(view, R.id.profile_avatar, "field 'avatarView'", ImageView.class);
    view2131362198 = view;
    // The anonymous listener captures target, so the view holds the activity until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'emailView'", TextView.class);
    target.fieldsLayout = Utils.findRequiredViewAsType(source, R.id.profile_fields, "field 'fieldsLayout'", LinearLayout.class);
    target.socialsLayout = Utils.findRequiredViewAsType(source, R.id.profile_socials, "field 'socialsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_edit, "field 'editButton' and method 'onEditClick'");
    target.editButton = Utils.castView(view, R.id.profile_edit, "field 'editButton'", Button.class);
    view2131362203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // The password and exit views get only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.profile_password, "method 'onPasswordClick'");
    view2131362204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_exit, "method 'onExitClick'");
    view2131362205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.emailView = null;
    target.fieldsLayout = null;
    target.socialsLayout = null;
    target.editButton = null;

    // Removing each listener drops the anonymous objects that keep the activity reachable from its
    // views.
    view2131362203.setOnClickListener(null);
    view2131362203 = null;
    view2131362198.setOnClickListener(null);
    view2131362198 = null;
    view2131362204.setOnClickListener(null);
    view2131362204 = null;
    view2131362205.setOnClickListener(null);
    view2131362205 = null;

    // The base class clears its own bindings only after this class has released its own fields.
    super.unbind();
  }
}
