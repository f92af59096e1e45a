/*
 * Connects the speaker page's eight view fields to their views by id, after letting the base
 * activity binding do its part. Unbind nulls them and then hands over to the base unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set.
 */
package pro.zensatro.zensatro.screens.speakers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SpeakerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpeakerActivity target;

  @UiThread
  public SpeakerActivity_ViewBinding(SpeakerActivity target) {
    // The whole window serves as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeakerActivity_ViewBinding(SpeakerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.speaker_avatar, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.speaker_name, "field 'nameView'", TextView.class);
    target.jobView = Utils.findRequiredViewAsType(source, R.id.speaker_job, "field 'jobView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.speaker_desc, "field 'descView'", TextView.class);
    // Plain View fields need no cast, so only the required lookup is done; a missing id still
    // throws.
    target.speechesLayout = Utils.findRequiredView(source, R.id.speaker_speeches_layout, "field 'speechesLayout'");
    target.speechesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_speeches, "field 'speechesRecyclerView'", RecyclerView.class);
    target.moderatedLayout = Utils.findRequiredView(source, R.id.speaker_moderated_layout, "field 'moderatedLayout'");
    target.moderatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_moderated, "field 'moderatedRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpeakerActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.jobView = null;
    target.descView = null;
    target.speechesLayout = null;
    target.speechesRecyclerView = null;
    target.moderatedLayout = null;
    target.moderatedRecyclerView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
