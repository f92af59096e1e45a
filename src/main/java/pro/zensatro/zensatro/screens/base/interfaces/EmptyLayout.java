package pro.zensatro.zensatro.screens.base.interfaces;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Image and text shown when a list has nothing to show.
 */
public interface EmptyLayout {

    /**
     * Resource ids, not the image or the text itself.
     */
    @DrawableRes
    int getEmptyImage();

    @StringRes
    int getEmptyText();
}
