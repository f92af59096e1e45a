/*
 * Widens a view target's highlight by eight density-independent pixels on every side.
 */
package pro.zensatro.zensatro.support.showcase.targets;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

public class SimpleViewTarget extends ViewTarget {

    public SimpleViewTarget(View... views) {
        super(views);
    }

    public SimpleViewTarget(Activity activity, int... ids) {
        super(activity, ids);
    }

    @Override
    public Rect getBounds() {
        Rect rect = super.getBounds();
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8,
                context.getResources().getDisplayMetrics()
        );

        // The padding is a float in pixels, and each compound assignment casts the result back to
        // int. At density 1.5 the padding is 12, so a left edge of 100 becomes 88 and a right edge
        // of 100 becomes 112.
        rect.left -= padding;
        rect.right += padding;
        rect.top -= padding;
        rect.bottom += padding;

        return rect;
    }
}
