/*
 * Binds the nine views of a speech row to SpeechInlineHolder's fields, the holder that
 * SpeechInlineAdapter creates, and nulls them in unbind. The ids and field names match those in
 * SpeechInlineHolderSpeaker_ViewBinding; only the holder class differs.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechInlineHolder_ViewBinding implements Unbinder {
  private SpeechInlineHolder target;

  @UiThread
  public SpeechInlineHolder_ViewBinding(SpeechInlineHolder target, View source) {
    this.target = target;

    // Every lookup here is required. If any id is absent or has the wrong type, the holder cannot
    // be constructed, and the exception names the quoted field.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.moderatorsLineView = Utils.findRequiredViewAsType(source, R.id.speech_moderators_line, "field 'moderatorsLineView'", TextView.class);
    target.speakersLineView = Utils.findRequiredViewAsType(source, R.id.speech_speakers_line, "field 'speakersLineView'", TextView.class);
    // These three layouts are plain views: the lookup checks only that the id exists, not the
    // view's type.
    target.moderatorsLayout = Utils.findRequiredView(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'");
    target.speakersLayout = Utils.findRequiredView(source, R.id.speech_speakers_layout, "field 'speakersLayout'");
    target.hallLayout = Utils.findRequiredView(source, R.id.speech_hall_layout, "field 'hallLayout'");
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    target.parallelCountView = Utils.findRequiredViewAsType(source, R.id.speech_parallel_count, "field 'parallelCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechInlineHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder without view references, so it must not be bound again
    // after this.
    target.timeView = null;
    target.titleView = null;
    target.moderatorsLineView = null;
    target.speakersLineView = null;
    target.moderatorsLayout = null;
    target.speakersLayout = null;
    target.hallLayout = null;
    target.hallView = null;
    target.parallelCountView = null;
  }
}
