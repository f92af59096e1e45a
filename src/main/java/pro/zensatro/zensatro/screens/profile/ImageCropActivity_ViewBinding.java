/*
 * Wires the crop screen by finding the crop view and attaching the cancel, rotate-left,
 * rotate-right and done buttons to the matching activity methods. unbind undoes all of that before
 * handing over to the base activity binding.
 */
package pro.zensatro.zensatro.screens.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ImageCropActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageCropActivity target;

  /**
   * Each clicked button is kept in a field so unbind can detach its listener.
   */
  private View view2131296388;

  private View view2131296397;

  private View view2131296398;

  private View view2131296389;

  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    // With no root view given, the window's decor view is searched, so the views must be part of
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.crop_cancel, "method 'onCancelClick'");
    view2131296388 = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_rotate_left, "method 'onRotateLeftClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_rotate_right, "method 'onRotateRightClick'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_done, "method 'onDoneClick'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageCropActivity target = this.target;
    // target is nulled before the views are released, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
