/*
 * Contract for objects written to and read back from a Gson JsonElement.
 */
package unnamed;

import com.google.gson.JsonElement;

public interface JsonWritable {

    JsonElement serialize();

    void deserialize(JsonElement element);
}
