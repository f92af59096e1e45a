/*
 * Connects the three filter views and four click handlers of ProgramFilterActivity to the layout,
 * extending the base activity binding. Each clickable view is kept in a field so unbind can remove
 * its listener. unbind then clears the activity's fields and calls the base unbind last.
 */
package pro.zensatro.zensatro.screens.program;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.filters.SwitchFilterView;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

public class ProgramFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ProgramFilterActivity target;

    private View placeClickView;
    private View sectionClickView;
    private View okView;
    private View clearView;

    public ProgramFilterActivity_ViewBinding(ProgramFilterActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ProgramFilterActivity_ViewBinding(final ProgramFilterActivity target, View source) {
        // The base binding runs first, so the inherited fields are bound before this class's own.
        super(target, source);
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; the view is cast to
        // TextFilterView and also remembered for unbind.
        view = Utils.findRequiredView(source, R.id.filters_place, "field 'placeFilterView' and method 'onPlaceFilterClick'");
        target.placeFilterView = Utils.castView(view, R.id.filters_place, "field 'placeFilterView'", TextFilterView.class);
        placeClickView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before its reset has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaceFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filters_section, "field 'sectionFilterView' and method 'onSectionFilterClick'");
        target.sectionFilterView = Utils.castView(view, R.id.filters_section, "field 'sectionFilterView'", TextFilterView.class);
        sectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSectionFilterClick();
            }
        });
        // The switch is bound only as a field; its state is read in close rather than through a
        // click handler.
        target.nowFilterView = Utils.findRequiredViewAsType(source, R.id.filters_now, "field 'nowFilterView'", SwitchFilterView.class);
        // The OK and clear buttons have no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.filters_ok, "method 'onOkClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filters_clear, "method 'onClearClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw. Listeners are removed so the views no
        // longer hold the activity, and the base bindings are cleared last.
        ProgramFilterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.placeFilterView = null;
        target.sectionFilterView = null;
        target.nowFilterView = null;

        placeClickView.setOnClickListener(null);
        placeClickView = null;
        sectionClickView.setOnClickListener(null);
        sectionClickView = null;
        okView.setOnClickListener(null);
        okView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        super.unbind();
    }
}
