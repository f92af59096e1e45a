/*
 * Draws a dimmed overlay with see-through holes over chosen views, and draws the subclass's
 * inflated layout on top of it. The overlay is one cached bitmap: it is filled with the showcase
 * background colour, and then each registered target erases its own shape from it. The bitmap is
 * built lazily on the next draw. It is discarded whenever a target is added or the layout is laid
 * out again, so a rebuilt bitmap reflects the current size and target list.
 */
package pro.zensatro.zensatro.support.showcase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.showcase.targets.Target;
import pro.zensatro.zensatro.support.showcase.targets.ViewTarget;

public abstract class ShowCaseLayout extends LinearLayout {

    private Bitmap bitmap;
    private List<Target> targets = new ArrayList<>();

    public ShowCaseLayout(Context context) {
        super(context);
        init();
    }

    public ShowCaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowCaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), getLayoutId(), this);
    }

    protected abstract int getLayoutId();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(bitmap == null)
            createWindowFrame();
        // Children are drawn after the bitmap, so the inflated content sits above the overlay
        // instead of being dimmed by it.
        canvas.drawBitmap(bitmap, 0, 0, null);
        super.dispatchDraw(canvas);
    }


    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * Requires the layout to have been created with a BaseActivity as its context; any other
     * context fails the cast.
     */
    protected BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    protected void createWindowFrame() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas osCanvas = new Canvas(bitmap);

        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.showcase_background));
        osCanvas.drawRect(outerRectangle, backgroundPaint);

        // Targets draw with a clearing paint, so they must run after the background fill in order
        // to cut holes into it.
        for(Target target: targets){
            target.draw(getContext(),osCanvas);
        }
    }

    public void addTarget(ViewTarget target){
        // A target with no views is dropped without notice. The cached bitmap is dropped, so the
        // next draw cuts the new target's hole.
        if(target.isAvailable()) {
            targets.add(target);
            bitmap = null;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new layout pass may change the size, and the cached bitmap was created at the old
        // width and height, so it is dropped and rebuilt on the next draw.
        bitmap = null;
    }
}
