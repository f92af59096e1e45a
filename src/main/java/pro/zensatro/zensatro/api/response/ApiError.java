package pro.zensatro.zensatro.api.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * The "error" object of a reply ({"code": int, "description": String}), thrown through Rx. Read by
 * its own adapter: Gson cannot reflect into Throwable's fields on a current JVM.
 */
@JsonAdapter(ApiError.Deserializer.class)
public class ApiError extends Throwable {

    private final int code;
    private final String description;

    /**
     * The description is also the Throwable message, so logs and onError handlers show it.
     */
    public ApiError(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    static class Deserializer implements JsonDeserializer<ApiError> {
        @Override
        public ApiError deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // getAsJsonObject throws if "error" is not an object, for instance a plain string.
            JsonObject error = json.getAsJsonObject();
            JsonElement code = error.get("code");
            JsonElement description = error.get("description");
            // A missing or null code reads as 0 and a missing description as null, so getMessage()
            // can be null too.
            return new ApiError(code == null || code.isJsonNull() ? 0 : code.getAsInt(),
                    description == null || description.isJsonNull() ? null : description.getAsString());
        }
    }
}
