/*
 * String set backed by a HashSet through Guava's ForwardingSet that converts to and from a JSON
 * array of strings; the serialized order follows HashSet iteration, not insertion order.
 */
package unnamed;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Set;

public class JsonStringSet extends ForwardingSet<String> implements JsonWritable {

    private final Set<String> delegateSet = Sets.newHashSet();

    @Override
    public void deserialize(JsonElement element) {
        // Non-array input is ignored and current entries stay, so reading merges into the set and
        // duplicates collapse.
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();

            Object item;

            // Each item is added in the loop's update clause, after the body fetches it.
            for (Iterator iterator = array.iterator(); iterator.hasNext();
                 this.add(((JsonElement) item).getAsString())) {
                item = iterator.next();
            }
        }
    }

    @Override
    public JsonElement serialize() {
        JsonArray array = new JsonArray();
        Iterator iterator = this.iterator();

        while (iterator.hasNext()) {
            String value = (String) iterator.next();
            array.add(new JsonPrimitive(value));
        }

        return array;
    }

    @Override
    protected Set<String> delegate() {
        return this.delegateSet;
    }
}
