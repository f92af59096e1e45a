package pro.zensatro.zensatro.support.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    /** Hides the keyboard of the focused view, if any (a null activity is ignored). */
    public static void hideSoftKeyboard(Activity activity) {
        // The keyboard is hidden through the focused view's window token, so with no focus there
        // is nothing to hide.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus == null)
            return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
