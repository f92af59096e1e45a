/*
 * Stands in for EllipsizeTextView of the com.dinuscxj ellipsize library, which no package registry
 * here serves. A small replacement written for this project: a TextView that ends text longer than
 * its max lines with an ellipsis.
 */
package com.dinuscxj.ellipsize;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeTextView extends TextView {

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
