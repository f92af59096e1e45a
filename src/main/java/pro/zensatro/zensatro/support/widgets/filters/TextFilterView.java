/*
 * A LinearLayout that inflates layout_filter_text into itself and shows a filter as a title label
 * beside a value label. The title comes from the filterTitle attribute when the view is built from
 * XML, or later from setTitle. setValue writes the value text.
 */
package pro.zensatro.zensatro.support.widgets.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import pro.zensatro.zensatro.R;

public class TextFilterView extends LinearLayout {
    @BindView(R.id.filter_title)
    TextView titleView;
    @BindView(R.id.filter_value)
    TextView valueView;

    private String title;
    private String value;

    public TextFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the title and value views become children of this layout and
        // can be found from this view.
        View view = inflater.inflate(R.layout.layout_filter_text, this, true);
        // Both TextViews are null until this binds them, so it must come before updateTitle.
        ButterKnife.bind(this, view);

        // Without attributes, the title label keeps the layout's own text.
        if (attrs == null) return;

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FilterView, 0, 0);
        try {
            title = a.getString(R.styleable.FilterView_filterTitle);
            updateTitle();
        } finally {
            // The TypedArray is recycled even when updateTitle throws.
            a.recycle();
        }
    }

    private void updateTitle() {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int titleId) {
        title = getContext().getString(titleId);
        updateTitle();
    }

    /**
     * The value is both stored and shown, and passing null shows empty text.
     */
    public void setValue(String value) {
        this.value = value;
        valueView.setText(value);
    }
}
