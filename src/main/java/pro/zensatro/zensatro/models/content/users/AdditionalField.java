/*
 * Holds one extra profile field as received in JSON and stored through Realm: an id, a name, a
 * title, a current value as text, a length limit and a numeric type code. Gson fills the fields by
 * the keys in @SerializedName. Each public getter or setter of persisted data goes through the
 * matching realmGet$ or realmSet$ method, so a Realm proxy that overrides those methods is read
 * instead of the plain Java fields. AdditionalFieldFactory reads getType to choose the widget that
 * edits the field.
 */
package pro.zensatro.zensatro.models.content.users;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import io.realm.AdditionalFieldRealmProxyInterface;
import io.realm.RealmObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdditionalField extends RealmObject implements AdditionalFieldRealmProxyInterface {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_BOOL = 5;
    public static final int TYPE_DATE = 11;

    @IntDef({
            TYPE_TEXT,
            TYPE_NUMBER,
            TYPE_BOOL,
            TYPE_DATE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    @SerializedName("id") private int id;
    /**
     * The JSON keys are crossed: fieldName fills name, and name fills title.
     */
    @SerializedName("fieldName") private String name;
    @SerializedName("name") private String title;
    @SerializedName("value") private String value;
    @SerializedName("maxlen") private int maxLength;
    @SerializedName("fieldType") private int type;

    /**
     * Has no realmGet$ or realmSet$ accessor, so isRequired and setRequired always read and write
     * this Java field directly.
     */
    private boolean isRequired;

    public AdditionalField() {
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getTitle() {
        return realmGet$title();
    }

    @Type
    public int getType() {
        return realmGet$type();
    }

    public int getMaxLength() {
        return realmGet$maxLength();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        this.isRequired = required;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$maxLength() {
        return maxLength;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$maxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
