/*
 * Reserves a strip of separator_height pixels below each row and paints it in a gray colour.
 * getItemOffsets makes room under each row and onDraw fills that room. onDraw paints beneath the
 * rows, so the strip shows in the gap under each child.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pro.zensatro.zensatro.R;

/**
 * Thin line under every row of a list.
 */
public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Read once from resources in pixels and used both for the reserved gap and for the painted
     * strip, so the two always match.
     */
    private final int height;

    public SeparatorDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.ui_gray_EB));
        height = context.getResources().getDimensionPixelSize(R.dimen.separator_height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is set, so the last row gets a separator too.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Follows the row while it is animated.
            float top = child.getBottom() + child.getTranslationY();
            // The strip spans the width inside the left and right padding, starting at the row's
            // bottom. Example: a row ending at 200 px with a height of 2 fills 200 to 202.
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
