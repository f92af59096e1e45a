/*
 * An oval drawable filled with one colour, with text drawn at its centre, set up through a staged
 * builder. The builder's interfaces fix the call order: builder() leads to beginConfig or round,
 * endConfig returns from the settings, and round leads to build. One Builder object plays every
 * stage, so settings carry through to build. At draw time the text is sized to half the smaller
 * side unless a font size was set.
 */
package pro.zensatro.zensatro.support.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.Locale;

/**
 * A filled circle of one colour with short text (initials) centred on it, made through
 * builder().beginConfig()...endConfig().round().build(text, color).
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Already upper-cased when the builder asked for it, so getText returns exactly the text that
     * is drawn.
     */
    private final String text;
    /**
     * This is -1 unless it was set; as an intrinsic size, -1 means no preferred size, so the
     * drawable takes whatever bounds it is given.
     */
    private final int width;
    private final int height;
    /**
     * A value of -1 means the text size is derived from the bounds at each draw.
     */
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        this.text = builder.toUpperCase ? text.toUpperCase(Locale.getDefault()) : text;
        width = builder.width;
        height = builder.height;
        fontSize = builder.fontSize;
        // getPaint is the ShapeDrawable's fill paint, so this colours the oval; the text uses its
        // own paint.
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        // Centre alignment makes the x given to drawText the middle of the text, so centerX places
        // it in the middle of the oval.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        // The oval is drawn first, so the text is painted on top of it.
        super.draw(canvas);
        Rect bounds = getBounds();
        // Example: bounds of 96 by 80 px with no font size give a text size of 40 px.
        textPaint.setTextSize(fontSize < 0 ? Math.min(bounds.width(), bounds.height()) / 2f : fontSize);
        // ascent is negative and descent is positive, so half their sum is the offset from the
        // baseline to the text's middle. Example: an ascent of -30 and a descent of 8 give a
        // baseline at centerY + 11.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * The settings stage: each setter returns this same stage so that calls chain, and endConfig
     * leaves it.
     */
    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder fontSize(int size);

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    /**
     * The stage returned by builder(): either configure first or go straight to round.
     */
    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        IBuilder round();
    }

    /**
     * The last stage: build takes the text and the fill colour.
     */
    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    /**
     * One object implements all three stages, so every stage call returns this and the whole chain
     * edits one set of settings.
     */
    private static class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {
        /**
         * The defaults are no intrinsic size, white text, a size taken from the bounds, the
         * default typeface and the text's own case.
         */
        private int width = -1;
        private int height = -1;
        private int textColor = Color.WHITE;
        private int fontSize = -1;
        private Typeface font = Typeface.DEFAULT;
        private boolean toUpperCase;

        @Override
        public IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IBuilder round() {
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            // The drawable copies these values, so changing the builder later does not alter
            // drawables already built.
            return new TextDrawable(this, text, color);
        }
    }
}
