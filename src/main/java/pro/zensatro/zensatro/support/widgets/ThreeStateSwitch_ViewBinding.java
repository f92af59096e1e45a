/*
 * Connects the switch's two text views to its fields and click handlers, and undoes this on
 * unbind. ButterKnife.bind in the switch finds this class by its name. The constructor looks up
 * each required id in the source view, casts it to TextView, stores it in the target, and attaches
 * a click listener that calls the matching handler. Both views are kept so that unbind can remove
 * their listeners later.
 */
package pro.zensatro.zensatro.support.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ThreeStateSwitch_ViewBinding implements Unbinder {
    private ThreeStateSwitch target;

    private View view7f090282;
    private View view7f090283;

    public ThreeStateSwitch_ViewBinding(ThreeStateSwitch target) {
        // The target itself is the view tree that gets searched.
        this(target, target);
    }

    public ThreeStateSwitch_ViewBinding(final ThreeStateSwitch target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.switch_left, "field 'leftView' and method 'onLeftClick'");
        target.leftView = Utils.castView(view, R.id.switch_left, "field 'leftView'", TextView.class);
        view7f090282 = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_right, "field 'rightView' and method 'onRightClick'");
        target.rightView = Utils.castView(view, R.id.switch_right, "field 'rightView'", TextView.class);
        view7f090283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
    }

    @Override
    public void unbind() {
        ThreeStateSwitch target = this.target;
        // Unbinding twice is an error. Clearing target first marks this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftView = null;
        target.rightView = null;

        // Removing the listeners stops later clicks from reaching the detached target.
        view7f090282.setOnClickListener(null);
        view7f090282 = null;
        view7f090283.setOnClickListener(null);
        view7f090283 = null;
    }
}
