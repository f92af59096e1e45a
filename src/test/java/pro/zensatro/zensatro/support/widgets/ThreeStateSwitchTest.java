/*
 * Clicks the two side views of a ThreeStateSwitch and checks the resulting value from isChecked
 * (null, TRUE or FALSE), the sides' selected flags, the listener calls and enabling. JUnit creates
 * a new instance for each test, so each test starts with a freshly built switch.
 */
package pro.zensatro.zensatro.support.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pro.zensatro.zensatro.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreeStateSwitchTest {

    /**
     * The view resolves its side views at construction, so the field initialisers below can look
     * them up right away.
     */
    private final ThreeStateSwitch view = new ThreeStateSwitch(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    private final View left = view.findViewById(R.id.switch_left);
    private final View right = view.findViewById(R.id.switch_right);

    private void click(View side) {
        side.performClick();
        // ButterKnife's click debouncing lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapsChooseASideAndTellTheListener() {
        List<Boolean> changes = new ArrayList<>();
        view.setOnCheckedChangeListener((button, checked) -> changes.add(checked));
        // Before any click no side is chosen, so the value is null.
        assertNull(view.isChecked());
        assertFalse(left.isSelected() || right.isSelected());

        click(left);
        // The left side means TRUE, and the right side means FALSE.
        assertEquals(Boolean.TRUE, view.isChecked());
        assertTrue(left.isSelected() && !right.isSelected());

        click(right);
        assertEquals(Boolean.FALSE, view.isChecked());
        assertTrue(right.isSelected() && !left.isSelected());
        // One listener call per click, and the second call carries FALSE.
        assertEquals(2, changes.size());
        assertEquals(Boolean.FALSE, changes.get(1));

        // A value set from code clears both sides and is not echoed to the listener.
        view.setChecked(null);
        assertFalse(left.isSelected() || right.isSelected());
        assertEquals(2, changes.size());

        view.setEnabled(false);
        // Disabling the switch is expected to disable both sides.
        assertFalse(left.isEnabled() || right.isEnabled());
    }
}
