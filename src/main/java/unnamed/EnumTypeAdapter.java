/*
 * Gson adapter for one enum type: it reads a JSON string by looking it up in the factory's
 * lowercase-name map and writes a value through the factory's normalizeName. JSON null maps to
 * Java null in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

class EnumTypeAdapter extends TypeAdapter {
    final EnumTypeAdapterFactory factory;
    final Map map;

    public Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // The lookup is exact on the raw string, so text that is not lowercase or not a known name
        // gives null, not an error; a number is read as its text, while an object or array makes
        // nextString throw.
        return this.map.get(jsonReader.nextString());
    }

    EnumTypeAdapter(final EnumTypeAdapterFactory factory, final Map map) {
        super();
        this.factory = factory;
        this.map = map;
    }

    public void write(final JsonWriter jsonWriter, final Object object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(this.factory.normalizeName(object));
        }
    }

}
