package pro.zensatro.zensatro.screens.base.interfaces;

import androidx.annotation.StringRes;

/**
 * A screen reported to analytics under the string it names.
 */
public interface Tracking {

    /**
     * A string resource id; the screen name sent is its text.
     */
    @StringRes
    int getSimpleName();
}
