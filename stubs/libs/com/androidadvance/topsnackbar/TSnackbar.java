/*
 * Stands in for TSnackbar of the TopSnackbar library (com.androidadvance.topsnackbar), which no
 * package registry here serves. A small replacement written for this project: a dark bar with a
 * text and an optional action button, added at the top of the nearest FrameLayout (the activity's
 * content view) and removed after its duration. The views are built in code; the text and action
 * get the app's ids "snackbar_text" and "snackbar_action" when the app declares them.
 */
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final Context context;
    private final LinearLayout view;
    private final TextView textView;
    private final Button actionView;
    private final Runnable dismissRunnable = this::removeNow;
    private int duration;
    private int maxWidth;
    private int iconPadding;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.context = parent.getContext();
        this.duration = duration;
        int pad = dp(12);

        view = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int size = MeasureSpec.getSize(widthSpec);
                if (maxWidth > 0 && (size > maxWidth || MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED)) {
                    widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setClickable(true);

        textView = new TextView(context);
        textView.setId(idOrNew("snackbar_text"));
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setMaxLines(2);
        textView.setPadding(0, pad / 2, 0, pad / 2);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(context);
        actionView.setId(idOrNew("snackbar_action"));
        actionView.setBackgroundColor(0x00000000);
        actionView.setVisibility(View.GONE);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.leftMargin = pad;
        view.addView(actionView, actionParams);
    }

    /** A snackbar for the nearest FrameLayout around {@code view} (the content view if found). */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new TSnackbar(parent, text, duration);
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    public TSnackbar setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        view.requestLayout();
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        iconPadding = padding;
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    /** Shows the drawable, scaled to {@code sizeDp} square, left of the text. */
    @SuppressWarnings("deprecation")
    public TSnackbar setIconLeft(@DrawableRes int drawableRes, float sizeDp) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        if (drawable != null) {
            drawable = drawable.mutate();
            int px = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, sizeDp, context.getResources().getDisplayMetrics()));
            drawable.setBounds(0, 0, px, px);
        }
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(iconPadding);
        return this;
    }

    public TSnackbar setAction(@StringRes int resId, View.OnClickListener listener) {
        return setAction(context.getText(resId), listener);
    }

    /** Clicking the action runs the listener, then dismisses. An empty text or null listener hides it. */
    public TSnackbar setAction(CharSequence text, final View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setText(text);
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    public View getView() {
        return view;
    }

    /** Adds the bar at the top of the parent (on the main thread) and schedules its removal. */
    public void show() {
        // The bar is added and removed at once, with no slide-in animation. Each instance is also
        // timed on its own, so showing a second bar leaves the first in place, whereas the
        // library's snackbar manager shows only one at a time.
        onMain(() -> {
            MAIN.removeCallbacks(dismissRunnable);
            if (view.getParent() == null) {
                parent.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
            view.bringToFront();
            long millis = duration == LENGTH_LONG ? 3500 : duration == LENGTH_SHORT ? 2000 : duration;
            if (duration != LENGTH_INDEFINITE && millis > 0) {
                MAIN.postDelayed(dismissRunnable, millis);
            }
        });
    }

    public void dismiss() {
        onMain(this::removeNow);
    }

    private void removeNow() {
        MAIN.removeCallbacks(dismissRunnable);
        ViewParent current = view.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(view);
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                if (fallback == null) {
                    fallback = (ViewGroup) current;
                }
            }
            ViewParent p = current.getParent();
            current = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    private int idOrNew(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
