/*
 * Binds the nine views of a speech row to SpeechInlineHolderSpeaker's fields and nulls them in
 * unbind. It uses the same ids and field names as SpeechInlineHolder_ViewBinding, so any layout
 * that carries these ids can back either holder; only the target type differs.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechInlineHolderSpeaker_ViewBinding implements Unbinder {
  private SpeechInlineHolderSpeaker target;

  @UiThread
  public SpeechInlineHolderSpeaker_ViewBinding(SpeechInlineHolderSpeaker target, View source) {
    this.target = target;

    // Each text field must be a TextView. A missing id or a view of another type makes
    // construction throw, with the quoted field name in the message.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.moderatorsLineView = Utils.findRequiredViewAsType(source, R.id.speech_moderators_line, "field 'moderatorsLineView'", TextView.class);
    target.speakersLineView = Utils.findRequiredViewAsType(source, R.id.speech_speakers_line, "field 'speakersLineView'", TextView.class);
    // The moderators, speakers and hall layouts are bound as plain views, so only their ids have
    // to exist.
    target.moderatorsLayout = Utils.findRequiredView(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'");
    target.speakersLayout = Utils.findRequiredView(source, R.id.speech_speakers_layout, "field 'speakersLayout'");
    target.hallLayout = Utils.findRequiredView(source, R.id.speech_hall_layout, "field 'hallLayout'");
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    // The parallel count view is the last required lookup; the holder is fully bound only once
    // this succeeds.
    target.parallelCountView = Utils.findRequiredViewAsType(source, R.id.speech_parallel_count, "field 'parallelCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechInlineHolderSpeaker target = this.target;
    // Because target was nulled on the first call, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so binding a speech into this holder
    // afterwards fails.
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
