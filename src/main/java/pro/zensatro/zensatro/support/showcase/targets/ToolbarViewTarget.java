/*
 * Shrinks a view target's highlight to a centred square whose side is the showcase toolbar height
 * dimension.
 */
package pro.zensatro.zensatro.support.showcase.targets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import pro.zensatro.zensatro.R;

public class ToolbarViewTarget extends ViewTarget {

    public ToolbarViewTarget(View... views) {
        super(views);
    }

    public ToolbarViewTarget(Activity activity, int... ids) {
        super(activity, ids);
    }

    @Override
    public Rect getBounds() {
        Rect rect = super.getBounds();
        int minSize = (int) context.getResources().getDimension(R.dimen.showcase_toolbar_height);
        // Width comes from the first view alone, height from the combined bounds. A 200x56 view
        // with a side of 48 trims 76 from each side and 4 from top and bottom. Odd deltas lose a
        // pixel to integer division.
        int widthDelta = getViewBounds(views[0]).width() - minSize;
        int heightDelta = rect.height() - minSize;

        rect.left += widthDelta / 2;
        rect.right -= widthDelta / 2;
        rect.top += heightDelta / 2;
        rect.bottom -= heightDelta / 2;

        return rect;
    }
}
