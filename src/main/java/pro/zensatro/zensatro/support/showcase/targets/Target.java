package pro.zensatro.zensatro.support.showcase.targets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * An area of the window the showcase leaves uncovered, in window coordinates.
 */
public interface Target {

    /**
     * A point of the target, in window coordinates like the bounds.
     */
    Point getPoint();

    Rect getBounds();

    /**
     * Clears the target's area on the showcase's overlay canvas.
     */
    void draw(Context context, Canvas canvas);
}
