package pro.zensatro.zensatro.screens.base.interfaces;

import android.content.Context;
import android.view.View;

/**
 * A screen that shows its showcase once, when its options menu is created.
 */
public interface ShowCase {

    /**
     * The overlay with the screen's targets (a ShowCaseLayout), or null when there is nothing to show.
     */
    View createShowCase(Context context);
}
