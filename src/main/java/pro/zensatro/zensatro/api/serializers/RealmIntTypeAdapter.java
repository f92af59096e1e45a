/*
 * Gson calls write and read to turn a RealmList<RealmInt> into a plain JSON int array and back,
 * unwrapping each RealmInt to its int value. A null list maps to JSON null in both directions.
 */
package pro.zensatro.zensatro.api.serializers;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;

import java.io.IOException;

import pro.zensatro.zensatro.support.realm.RealmInt;

/**
 * A JSON array of ints, such as the event's "tabs", as a RealmList of RealmInt.
 */
public class RealmIntTypeAdapter extends TypeAdapter<RealmList<RealmInt>> {

    @Override
    public void write(JsonWriter out, RealmList<RealmInt> list) throws IOException {
        if (list == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (RealmInt item : list)
            out.value(item.getValue());
        out.endArray();
    }

    @Override
    public RealmList<RealmInt> read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null end the read, since beginArray would throw on a null
        // token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A new unmanaged RealmList, which is not yet stored in any Realm.
        RealmList<RealmInt> list = new RealmList<>();
        in.beginArray();
        // nextInt throws on an element that is not an integer, such as 1.5. An empty array yields
        // an empty list, not null.
        while (in.hasNext())
            list.add(new RealmInt(in.nextInt()));
        in.endArray();
        return list;
    }
}
