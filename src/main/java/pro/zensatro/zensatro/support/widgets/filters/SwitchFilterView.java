/*
 * A LinearLayout that inflates layout_filter_switch into itself and shows a single SwitchCompat as
 * a labelled on/off filter. The label comes from the filterTitle attribute when the view is built
 * from XML, and setTitle can replace it later. The checked state is held only by the switch itself
 * and read or written through it.
 */
package pro.zensatro.zensatro.support.widgets.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import pro.zensatro.zensatro.R;

public class SwitchFilterView extends LinearLayout {
    @BindView(R.id.filter_switch)
    SwitchCompat switchView;

    private String title;

    public SwitchFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // view is this view itself.
        View view = inflater.inflate(R.layout.layout_filter_switch, this, true);
        // This must run before updateTitle, because switchView stays null until ButterKnife fills
        // it from the inflated children.
        ButterKnife.bind(this, view);

        // Without attributes, title stays null and the switch keeps whatever text the layout gives
        // it.
        if (attrs == null) return;

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FilterView, 0, 0);
        try {
            title = a.getString(R.styleable.FilterView_filterTitle);
            updateTitle();
        } finally {
            // Recycling in finally returns the TypedArray even if updateTitle throws.
            a.recycle();
        }
    }

    private void updateTitle() {
        switchView.setText(title);
    }

    /**
     * This overwrites any XML title, and an unknown resource id throws
     * Resources.NotFoundException.
     */
    public void setTitle(@StringRes int titleId) {
        title = getContext().getString(titleId);
        updateTitle();
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}
