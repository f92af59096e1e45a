/*
 * A rating bar fixed at five stars that moves in whole steps of one star.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Rating of one to five whole stars.
 */
public class SimpleRatingBar extends AppCompatRatingBar {

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These are set after super, so they override any numStars or stepSize given in the XML
        // attributes.
        setNumStars(5);
        setStepSize(1);
    }
}
