/*
 * Base frame view for one profile field backed by an AdditionalField. The constructor fixes the
 * order: store the field, let the subclass inflate its layout, bind annotated views to it, then
 * call init, so subclasses can use their bound views inside init. bindField swaps the model and
 * refreshes the shown value through resetValue.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.screens.base.BaseActivity;

public abstract class BaseProfileField extends FrameLayout {

    protected AdditionalField field;

    public BaseProfileField(@NonNull BaseActivity activity, AdditionalField field) {
        super(activity);
        this.field = field;

        // The shown subclasses inflate with attach true into this view, so the returned view is
        // this container itself.
        View view = inflate();
        ButterKnife.bind(this, view);

        init();
    }

    protected void init() {

    }

    public void bindField(AdditionalField field) {
        this.field = field;
        resetValue();
    }

    protected abstract View inflate();

    public abstract String getValue();

    public abstract void setEditable();

    public abstract void setNotEditable();

    public abstract void resetValue();

}
