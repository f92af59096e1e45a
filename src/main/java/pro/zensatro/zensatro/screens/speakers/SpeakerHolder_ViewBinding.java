/*
 * Binds the row's avatar, name and job views by id from the row view and nulls them in unbind. It
 * has no base binding to call, and @CallSuper requires any subclass that overrides unbind to call
 * this one.
 */
package pro.zensatro.zensatro.screens.speakers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeakerHolder_ViewBinding implements Unbinder {
  private SpeakerHolder target;

  @UiThread
  public SpeakerHolder_ViewBinding(SpeakerHolder target, View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.speaker_avatar, "field 'avatarView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.speaker_name, "field 'nameView'", TextView.class);
    target.jobView = Utils.findRequiredViewAsType(source, R.id.speaker_job, "field 'jobView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakerHolder target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.jobView = null;
  }
}
