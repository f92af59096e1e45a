/*
 * Describes a showcase highlight as the on-screen area of one or more views, and punches that area
 * out of a canvas. Bounds come from each view's position in its window plus its measured size;
 * several views merge into their enclosing rectangle. The drawing paint replaces whatever it
 * covers with transparency, which turns the target into a hole in an overlay.
 */
package pro.zensatro.zensatro.support.showcase.targets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import pro.zensatro.zensatro.R;

public class ViewTarget implements Target{

    protected final View[] views;
    /**
     * Taken from the first view; subclasses use it to resolve dimensions.
     */
    protected Context context;

    public ViewTarget(View... views) {
        this.views = views;
        context = views[0].getContext();
    }

    public ViewTarget(Activity activity, int... resIds) {
        views = new View[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            // findViewById yields null for an id that is not in the activity's view hierarchy, so
            // entries here may be null.
            views[i] = activity.findViewById(resIds[i]);
        }
        context = views[0].getContext();
    }

    /**
     * Checks only that at least one slot exists. Individual slots may still be null, which
     * isViewAvailable tests one position at a time.
     */
    public boolean isAvailable() {
        return views != null && views.length > 0;
    }

    public boolean isViewAvailable(int position) {
        return views[position] != null;
    }

    @Override
    public Point getPoint() {
        Rect bounds = getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }

    @Override
    public Rect getBounds() {
        if(views.length == 1){
            return getViewBounds(views[0]);
        } else {
            // Starting the minimums at Integer.MAX_VALUE and the maximums at 0 lets the first view
            // set every edge. Views at (10,20,50,60) and (40,10,90,30) merge to (10,10,90,60).
            int left = Integer.MAX_VALUE;
            int top = Integer.MAX_VALUE;
            int right = 0;
            int bottom = 0;

            for(View v: views){
                Rect bounds = getViewBounds(v);
                left = Math.min(left, bounds.left);
                top = Math.min(top, bounds.top);
                right = Math.max(right, bounds.right);
                bottom = Math.max(bottom, bounds.bottom);
            }

            return new Rect(left, top, right, bottom);
        }
    }

    protected Rect getViewBounds(View view) {
        int [] location = new int[2];
        // Window coordinates, so the rectangle lines up with a canvas whose origin is the window's
        // top-left corner.
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }

    @Override
    public void draw(Context context, Canvas canvas) {
        float radius = context.getResources().getDimension(R.dimen.showcase_radius);
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, getPaint());
    }

    protected Paint getPaint(){
        Paint cleanerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cleanerPaint.setColor(Color.TRANSPARENT);
        // SRC_OUT keeps the source only where the destination is empty. With a transparent source,
        // every pixel under the shape becomes transparent.
        cleanerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        return cleanerPaint;
    }
}
