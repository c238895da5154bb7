/*
 * Converts profile cache entries to and from JSON objects for Gson, with fields for the name, the
 * UUID and an optional expiry date. Dates go through ProfileCache.DATE_FORMAT both ways, so a
 * written date parses back with the same format. Reading returns null for any input that cannot
 * form an entry, and no exception is thrown to the caller.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

class ProfileCacheEntryAdapter implements JsonDeserializer<ProfileCacheEntry>, JsonSerializer<ProfileCacheEntry>
{
    /**
     * Held here but not used by the conversion methods.
     */
    final ProfileCache owner;

    ProfileCacheEntryAdapter(ProfileCache owner)
    {
        this.owner = owner;
    }

    public ProfileCacheEntry deserialize(JsonElement element, Type type, JsonDeserializationContext context) 
    {
        return this.deserializeEntry(element, type, context);
    }

    public ProfileCacheEntry deserializeEntry(JsonElement element, Type type, JsonDeserializationContext context)
    {
        // Arrays, primitives and JSON null give null rather than an error.
        if (element.isJsonObject())
        {
            JsonObject asJsonObject = element.getAsJsonObject();
            // element1 gives the profile name, element2 the UUID text and element3 the optional
            // expiry date.
            JsonElement element1 = asJsonObject.get(Strings2.strings[~0x768c & 0x67b]);
            JsonElement element2 = asJsonObject.get(Strings2.strings[~0x1e8d & 0x1677]);
            JsonElement element3 = asJsonObject.get(Strings2.strings[0xf58 & 0x278]);

            // Name and UUID are both required; without either one the entry is dropped.
            if (element1 != null && element2 != null)
            {
                String string = element2.getAsString();
                String string1 = element1.getAsString();
                Date date = null;

                if (element3 != null)
                {
                    try
                    {
                        date = ProfileCache.DATE_FORMAT.parse(element3.getAsString());
                    }
                    catch (ParseException e)
                    {
                        // A malformed date does not drop the entry; the entry is kept with a null
                        // expiry.
                        date = null;
                    }
                }

                if (string1 != null && string != null)
                {
                    UUID uuid;

                    try
                    {
                        // Any failure to parse the UUID text, of any Throwable type, makes the
                        // whole entry null.
                        uuid = UUID.fromString(string);
                    }
                    catch (Throwable e)
                    {
                        return null;
                    }

                    return new ProfileCacheEntry(new GameProfile(uuid, string1), date);
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public JsonElement serializeEntry(ProfileCacheEntry entry, Type type, JsonSerializationContext context)
    {
        JsonObject object = new JsonObject();
        object.addProperty(Strings2.strings[~0x368c & 0x24fb], entry.getProfile().getName());
        UUID id = entry.getProfile().getId();
        // A profile with no id gets a fixed fallback string in place of the UUID.
        object.addProperty(Strings2.strings[0x1172 & 0x20f6], id == null ? Strings2.strings[0x81c & 0x4010] : id.toString());
        Date expiryDate = entry.getExpiryDate();

        // The date field is left out when there is no expiry, and deserializeEntry reads a missing
        // field back as null.
        if (expiryDate != null)
        {
            object.addProperty(Strings2.strings[~0x3da6 & 0x258], ProfileCache.DATE_FORMAT.format(expiryDate));
        }
        return object;
    }

    public JsonElement serialize(ProfileCacheEntry entry, Type type, JsonSerializationContext context)
    {
        return this.serializeEntry(entry, type, context);
    }
}
