/*
 * Binds one speech attachment into a list row. create inflates the row layout, and bind fills the
 * icon, name and size.
 */
package pro.zensatro.zensatro.screens.program.attachment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * An attachment row: file type icon, name, size and a share button.
 */
public class SpeechAttachmentInlineHolder extends BaseViewHolder {

    @BindView(R.id.attachment_view) View attachmentView;
    @BindView(R.id.img_file_ext) ImageView imageViewFileExt;
    @BindView(R.id.attachment_name) TextView attachmentNameView;
    @BindView(R.id.attachment_size) TextView attachmentSizeView;
    @BindView(R.id.attachment_share) ImageView attachmentShareView;

    public SpeechAttachmentInlineHolder(View itemView) {
        super(itemView);
    }

    public void bind(SpeechAttachment item) {
        // The same generic file icon is set for every attachment, whatever its type.
        imageViewFileExt.setImageResource(R.drawable.ic_file);
        attachmentNameView.setText(item.getName());
        attachmentSizeView.setText(item.getSize());
    }

    public static SpeechAttachmentInlineHolder create(ViewGroup parent) {
        // Inflates item_list_speech_attachment into the parent and wraps it in a new holder.
        return new SpeechAttachmentInlineHolder(BaseViewHolder.generateView(parent, R.layout.item_list_speech_attachment));
    }
}
