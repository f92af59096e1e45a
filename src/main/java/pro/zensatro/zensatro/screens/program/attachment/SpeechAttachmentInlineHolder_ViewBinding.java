/*
 * Binds the five views of one attachment row to SpeechAttachmentInlineHolder's fields and clears
 * them again in unbind. SpeechAttachmentInlineAdapter relies on attachmentView and
 * attachmentShareView being set here before onBindViewHolder attaches its click listeners to them.
 */
package pro.zensatro.zensatro.screens.program.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechAttachmentInlineHolder_ViewBinding implements Unbinder {
  private SpeechAttachmentInlineHolder target;

  @UiThread
  public SpeechAttachmentInlineHolder_ViewBinding(SpeechAttachmentInlineHolder target, View source) {
    this.target = target;

    // Bound as a plain View, so only the id has to exist and no type check applies; this view
    // receives the row's main click.
    target.attachmentView = Utils.findRequiredView(source, R.id.attachment_view, "field 'attachmentView'");
    target.imageViewFileExt = Utils.findRequiredViewAsType(source, R.id.img_file_ext, "field 'imageViewFileExt'", ImageView.class);
    target.attachmentNameView = Utils.findRequiredViewAsType(source, R.id.attachment_name, "field 'attachmentNameView'", TextView.class);
    target.attachmentSizeView = Utils.findRequiredViewAsType(source, R.id.attachment_size, "field 'attachmentSizeView'", TextView.class);
    // Must be an ImageView; if the id is missing or the view has another type, construction throws
    // with this field's name.
    target.attachmentShareView = Utils.findRequiredViewAsType(source, R.id.attachment_share, "field 'attachmentShareView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechAttachmentInlineHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentView = null;
    target.imageViewFileExt = null;
    target.attachmentNameView = null;
    target.attachmentSizeView = null;
    target.attachmentShareView = null;
  }
}
