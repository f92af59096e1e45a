/*
 * Gson calls deserialize for each Date value once this class is registered with it. The method
 * parses the string with FORMAT, and a malformed value becomes a JsonParseException that fails the
 * whole parse.
 */
package pro.zensatro.zensatro.api.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server dates are local times written "yyyy-MM-dd HH:mm:ss"; an empty string reads as null.
 */
public class GsonDateDeSerializer implements JsonDeserializer<Date> {

    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String value = json.getAsString();
        if (value.isEmpty())
            return null;
        try {
            // A new SimpleDateFormat is built per call because the class is not thread-safe.
            // Locale.US keeps parsing independent of the device locale. No time zone is set, so a
            // time of 10:00:00 reads as ten o'clock in the JVM's default zone.
            return new SimpleDateFormat(FORMAT, Locale.US).parse(value);
        } catch (ParseException e) {
            throw new JsonParseException("Not a date: " + value, e);
        }
    }
}
