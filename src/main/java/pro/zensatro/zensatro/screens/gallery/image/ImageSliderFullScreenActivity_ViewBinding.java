/*
 * Connects the activity's annotated view fields and click handlers to its inflated layout, and
 * undoes this on unbind. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each view by id, failing when a required view is missing
 * or of the wrong type, and attaches debouncing click listeners that call the activity's handlers.
 * Clickable views are kept in fields so unbind can detach their listeners; unbind also nulls the
 * activity's fields and may run only once.
 */
package pro.zensatro.zensatro.screens.gallery.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ImageSliderFullScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ImageSliderFullScreenActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View view2131296488;

  private View view2131296958;

  private View view2131296954;

  private View view2131296828;

  public ImageSliderFullScreenActivity_ViewBinding(ImageSliderFullScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageSliderFullScreenActivity_ViewBinding(final ImageSliderFullScreenActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarTitle'", TextView.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", ViewPager.class);
    target.likeCounterView = Utils.findRequiredViewAsType(source, R.id.like_counter_view, "field 'likeCounterView'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast, and kept.
    view = Utils.findRequiredView(source, R.id.icon_like_view, "field 'likeIcon' and method 'onLikeClick'");
    target.likeIcon = Utils.castView(view, R.id.icon_like_view, "field 'likeIcon'", ImageView.class);
    view2131296488 = view;
    // The debouncing listener keeps rapid repeated taps from all reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_view, "field 'userNameView' and method 'onUserNameClick'");
    target.userNameView = Utils.castView(view, R.id.user_name_view, "field 'userNameView'", TextView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameClick();
      }
    });
    target.photoDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'photoDateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatarView' and method 'onUserAvatarClick'");
    target.userAvatarView = Utils.castView(view, R.id.user_avatar, "field 'userAvatarView'", ImageView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
    // The share button only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onShareBtnClick'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageSliderFullScreenActivity target = this.target;
    // A second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imagePager = null;
    target.likeCounterView = null;
    target.likeIcon = null;
    target.userNameView = null;
    target.photoDateView = null;
    target.userAvatarView = null;

    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;

    // Base class bindings are cleared after this class's own bindings.
    super.unbind();
  }
}
