/*
 * Binds ProfileBoolField's annotated views by id and clears them again. The one-argument
 * constructor looks the views up inside the field itself; the two-argument one searches a given
 * source view. unbind can succeed only once, after which the target's view references are null.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.support.widgets.ThreeStateSwitch;

public class ProfileBoolField_ViewBinding implements Unbinder {
    private ProfileBoolField target;

    @UiThread
    public ProfileBoolField_ViewBinding(ProfileBoolField target) {
        this(target, target);
    }

    @UiThread
    public ProfileBoolField_ViewBinding(ProfileBoolField target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.profile_field_switch_title, "field 'titleView'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.profile_field_switch, "field 'switchView'", ThreeStateSwitch.class);
    }

    @Override
    public void unbind() {
        ProfileBoolField target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.switchView = null;
    }
}
