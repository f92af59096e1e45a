/*
 * Exercises the profile screen against a local test server that holds one user and two extra
 * profile fields, a text field and a date field. setUp() starts the server, signs in through the
 * repository and builds ProfileActivity, and click() presses a view and then drains the main
 * looper. One test edits both fields and checks the values on the server, in a fresh profile load
 * and on screen. The other checks that a password change with a wrong old password leaves the
 * stored password as it was.
 */
package pro.zensatro.zensatro.screens;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.profile.ProfileActivity;

import zensatro.server.EventsServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The user's company value matches profile field 1, whose fieldName is company; the date
     * field's maxlen of 10 is the length of text in dd.MM.yyyy form.
     */
    private static final String DATA = "{\"users\": [{\"id\": 1, \"email\": \"anna@example.com\", \"password\": \"secret1\", \"name\": \"Anna\", \"company\": \"Sibir Soft\", \"avatarUrl\": \"\"}],"
            + " \"profileFields\": [{\"id\": 1, \"fieldName\": \"company\", \"name\": \"Company\", \"fieldType\": 1, \"maxlen\": 100},"
            + " {\"id\": 2, \"fieldName\": \"birthday\", \"name\": \"Birthday\", \"fieldType\": 11, \"maxlen\": 10}]}";

    private EventsServer server;
    private ProfileActivity profile;

    /**
     * Each test gets a server started from DATA and a newly built ProfileActivity, with the
     * sign-in finished before the activity is built.
     */
    @Before
    public void setUp() {
        server = TestServer.start(DATA);
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "secret1").toBlocking().first();
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private void click(int id) {
        profile.findViewById(id).performClick();
        // Drains the main looper so dialogs or requests posted by the click have run before the
        // test goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editedFieldsAreWhatTheServerThenReturns() {
        // The first click on profile_edit makes the fields editable; the second click, below,
        // saves them.
        click(R.id.profile_edit);
        LinearLayout fields = profile.findViewById(R.id.profile_fields);
        ((EditText) fields.getChildAt(0).findViewById(R.id.profile_field_input)).setText("Neft Group");
        // the date field picks its day in the picker's own dialog, with its fonts from the library's assets
        EditText birthday = fields.getChildAt(1).findViewById(R.id.profile_field_input);
        birthday.performClick();
        // Runs the pending fragment transaction so the picker can be found by its tag right away.
        profile.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) profile.getFragmentManager().findFragmentByTag("TAG");
        // Selecting a day only changes the picker; the OK button writes it into the field.
        picker.onDayOfMonthSelected(1990, Calendar.MAY, 20);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("20.05.1990", birthday.getText().toString());
        click(R.id.profile_edit);
        // The save has finished once the saved toast has shown.
        TestServer.waitFor(() -> ShadowToast.showedToast(profile.getString(R.string.profile_saved)));

        // A fresh load from the server; field 0 is the company field.
        AdditionalField field = RepositoryProvider.provideUserRepository().loadProfile().toBlocking().first().getFields().get(0);
        assertEquals("Neft Group", field.getValue());
        assertEquals("20.05.1990", server.state().byId("users", 1).get("birthday").getAsString());
        assertEquals("20.05.1990", ((EditText) fields.getChildAt(1).findViewById(R.id.profile_field_input)).getText().toString());
    }

    @Test
    public void changePasswordWithWrongOldPasswordIsRefused() {
        click(R.id.profile_password);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_old_pass)).setText("wrong");
        ((EditText) dialog.findViewById(R.id.input_new_pass)).setText("newpass");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The refused change leaves the stored password unchanged.
        assertEquals("secret1", server.state().byId("users", 1).get("password").getAsString());
    }
}
