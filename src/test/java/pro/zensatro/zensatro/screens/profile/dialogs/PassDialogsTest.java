/*
 * Checks input validation in the change-password and new-password dialogs, shown on a bare
 * AppCompatActivity. Each test builds a dialog whose callback appends what it received to input.
 * It types into fields and presses the positive button, then checks one of two outcomes. A refusal
 * puts an error on the field's layout, keeps the dialog open and leaves input empty. An accepted
 * entry reaches the callback and closes the dialog.
 */
package pro.zensatro.zensatro.screens.profile.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pro.zensatro.zensatro.R;

/**
 * A plain Application is used, so the app's own Application class is not created for these dialog
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassDialogsTest {

    /**
     * Field initialisers run before each test method on a new test instance, so every test gets
     * its own activity and empty input list.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final List<String> input = new ArrayList<>();
    private MaterialDialog dialog;

    private void type(int inputId, String text) {
        ((EditText) dialog.findViewById(inputId)).setText(text);
    }

    private void submit() {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private void assertRefused(int layoutId, int error) {
        // String.valueOf turns a missing error into the text null, so the comparison fails with a
        // readable message instead of throwing.
        assertEquals(activity.getString(error), String.valueOf(((TextInputLayout) dialog.findViewById(layoutId)).getError()));
        assertTrue(dialog.isShowing());
        // An empty input list proves the callback was not called for the refused entry.
        assertTrue(input.isEmpty());
    }

    @Test
    public void changePasswordNeedsTheOldOneAndANewOneOfFourCharacters() {
        // The callback joins the old and new password as old/new, so one string shows both values
        // it received.
        dialog = new ChangePassDialogBuilder(activity, (old, changed) -> input.add(old + "/" + changed)).show();
        type(R.id.input_new_pass, "abcd");
        submit();
        // With no old password, the error goes to the old-password layout even though the new one
        // is valid.
        assertRefused(R.id.input_old_pass_layout, R.string.reset_password_incorrect_password);

        type(R.id.input_old_pass, "old");
        // Three characters are one short of the required four, so the length error appears on the
        // new-password layout.
        type(R.id.input_new_pass, "abc");
        submit();
        assertRefused(R.id.input_new_pass_layout, R.string.register_incorrect_password_length);

        type(R.id.input_new_pass, "abcd");
        submit();
        // With the old password still typed, four characters are accepted and the callback
        // receives old/abcd.
        assertEquals("old/abcd", input.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newPasswordWithASpaceIsRefused() {
        dialog = new NewPassDialogBuilder(activity, input::add).show();
        // Five characters pass the length check, but the space triggers the whitespace error.
        type(R.id.input_new_pass, "ab cd");
        submit();
        assertRefused(R.id.input_new_pass_layout, R.string.register_incorrect_password_whitespace);

        type(R.id.input_new_pass, "abcde");
        submit();
        assertEquals("abcde", input.get(0));
        assertFalse(dialog.isShowing());
    }
}
