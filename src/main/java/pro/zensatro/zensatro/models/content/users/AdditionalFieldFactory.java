/*
 * Maps an AdditionalField to the profile widget that edits it. It picks the widget class by the
 * field's type code and passes the activity and the field to that widget's constructor.
 */
package pro.zensatro.zensatro.models.content.users;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.widgets.fields.BaseProfileField;
import pro.zensatro.zensatro.support.widgets.fields.ProfileBoolField;
import pro.zensatro.zensatro.support.widgets.fields.ProfileDateField;
import pro.zensatro.zensatro.support.widgets.fields.ProfileNumberField;
import pro.zensatro.zensatro.support.widgets.fields.ProfileTextField;

public final class AdditionalFieldFactory {

    private AdditionalFieldFactory() {
    }

    @Nullable
    public static BaseProfileField createViewForField(@NonNull BaseActivity activity, @NonNull AdditionalField field) {

        //noinspection WrongConstant
        switch (field.getType()) {
            case AdditionalField.TYPE_TEXT:
                return new ProfileTextField(activity, field);
            case AdditionalField.TYPE_NUMBER:
                return new ProfileNumberField(activity, field);
            case AdditionalField.TYPE_BOOL:
                return new ProfileBoolField(activity, field);
            case AdditionalField.TYPE_DATE:
                return new ProfileDateField(activity, field);
        }

        // Any type code without a case, such as 3, ends here, so callers get no widget and must
        // handle null.
        return null;
    }
}
