/*
 * Binds the speech screen's views to SpeechActivity's fields and wires two click handlers, on top
 * of what BaseActivity_ViewBinding binds. The constructor looks up each required id in the source
 * view, assigns it to the activity, and keeps the two clickable views in view7f0900cf and
 * view7f0900dc so that unbind can detach their listeners later. unbind must run exactly once after
 * construction: it nulls every field assigned here, removes both listeners, and then lets the base
 * class clear its own bindings.
 */
package pro.zensatro.zensatro.screens.program;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.SimpleRatingBar;

public class SpeechActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity only until unbind; once it is null the binding counts as cleared, and a
   * second unbind throws.
   */
  private pro.zensatro.zensatro.screens.program.SpeechActivity target;

  /**
   * Kept so unbind can remove the question click listener, whose anonymous class holds a reference
   * to target.
   */
  private View view7f0900cf;

  /**
   * Kept so unbind can remove the notification click listener in the same way.
   */
  private View view7f0900dc;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or every required lookup below throws.
   */
  @UiThread
  public SpeechActivity_ViewBinding(pro.zensatro.zensatro.screens.program.SpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechActivity_ViewBinding(final pro.zensatro.zensatro.screens.program.SpeechActivity target, View source) {
    // The base binding runs first, so the fields it binds are set before any of the fields
    // assigned in this constructor.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // a different type. A layout that lacks any of these ids therefore cannot be bound at all.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.speech_date, "field 'dateView'", TextView.class);
    target.sectionView = Utils.findRequiredViewAsType(source, R.id.speech_section, "field 'sectionView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.speech_rating_layout, "field 'ratingLayout'", ViewGroup.class);
    target.ratingValueView = Utils.findRequiredViewAsType(source, R.id.speech_rating_value, "field 'ratingValueView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.speech_rating_bar, "field 'ratingBar'", SimpleRatingBar.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.speech_question_layout, "field 'questionLayout'", ViewGroup.class);
    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.speech_notification_layout, "field 'notificationLayout'", ViewGroup.class);
    target.notificationCounter = Utils.findRequiredViewAsType(source, R.id.speech_notification_counter, "field 'notificationCounter'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.speech_desc_layout, "field 'descLayout'", ViewGroup.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.speech_desc, "field 'descView'", TextView.class);
    target.moderatorsLayout = Utils.findRequiredViewAsType(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'", ViewGroup.class);
    target.moderatorsSectionTitle = Utils.findRequiredViewAsType(source, R.id.moderators_section_title, "field 'moderatorsSectionTitle'", TextView.class);
    target.moderatorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_moderators, "field 'moderatorsRecyclerView'", RecyclerView.class);
    target.speakersLayout = Utils.findRequiredViewAsType(source, R.id.speech_speakers_layout, "field 'speakersLayout'", ViewGroup.class);
    target.speakersSectionTitle = Utils.findRequiredViewAsType(source, R.id.speakers_section_title, "field 'speakersSectionTitle'", TextView.class);
    target.speakersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_speakers, "field 'speakersRecyclerView'", RecyclerView.class);
    target.surveysLayout = Utils.findRequiredViewAsType(source, R.id.speech_surveys_layout, "field 'surveysLayout'", ViewGroup.class);
    target.surveysRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_surveys, "field 'surveysRecyclerView'", RecyclerView.class);
    target.speechesLayout = Utils.findRequiredViewAsType(source, R.id.speech_child_speeches_layout, "field 'speechesLayout'", ViewGroup.class);
    target.speechesTitleView = Utils.findRequiredViewAsType(source, R.id.speech_child_speeches_title, "field 'speechesTitleView'", TextView.class);
    target.speechesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_speeches, "field 'speechesRecyclerView'", RecyclerView.class);
    target.attachmentsLayout = Utils.findRequiredViewAsType(source, R.id.speech_attachment_layout, "field 'attachmentsLayout'", ViewGroup.class);
    target.attachmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_attachments, "field 'attachmentsRecyclerView'", RecyclerView.class);
    // Click targets are fetched as plain views because only setOnClickListener is needed on them;
    // the quoted method name appears in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.speech_question, "method 'onQuestionClick'");
    view7f0900cf = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onQuestionClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick();
      }
    });
    // Same pattern as the question view: one debounced click calls onNotificationClick.
    view = Utils.findRequiredView(source, R.id.speech_notification, "method 'onNotificationClick'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    pro.zensatro.zensatro.screens.program.SpeechActivity target = this.target;
    // On a second call target is already null, so this throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Afterwards the activity holds no references to views of the unbound layout, and any use of
    // these fields fails.
    target.timeView = null;
    target.dateView = null;
    target.sectionView = null;
    target.titleView = null;
    target.hallView = null;
    target.ratingLayout = null;
    target.ratingValueView = null;
    target.ratingBar = null;
    target.questionLayout = null;
    target.notificationLayout = null;
    target.notificationCounter = null;
    target.descLayout = null;
    target.descView = null;
    target.moderatorsLayout = null;
    target.moderatorsSectionTitle = null;
    target.moderatorsRecyclerView = null;
    target.speakersLayout = null;
    target.speakersSectionTitle = null;
    target.speakersRecyclerView = null;
    target.surveysLayout = null;
    target.surveysRecyclerView = null;
    target.speechesLayout = null;
    target.speechesTitleView = null;
    target.speechesRecyclerView = null;
    target.attachmentsLayout = null;
    target.attachmentsRecyclerView = null;

    // Removing the listeners cuts the path from each view back to the activity through its
    // anonymous listener.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;

    // Runs last, after this class's fields are cleared; the base class then clears what it bound.
    super.unbind();
  }
}
