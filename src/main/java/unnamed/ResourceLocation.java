/*
 * Names a resource by namespace and path, printed as "namespace:path", with equality and hashing
 * on both parts.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class ResourceLocation {
    protected final String namespace;

    protected final String path;

    public String getPath() {
        return this.path;
    }

    @Override
    public String toString() {
        return this.namespace + ':' + this.path;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal locations hash alike.
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    /**
     * Splits at the first colon into a namespace slot and a path. With no colon the namespace slot
     * stays null and the whole text is the path, so "stone" gives {null, "stone"}.
     */
    protected static String[] parse(String value) {
        String[] parts = new String[]{null, value};
        int separator = value.indexOf(58);

        if (separator >= 0) {
            parts[1] = value.substring(separator + 1);

            if (separator > 1) {
                parts[0] = value.substring(0, separator);
            }
        }

        return parts;
    }

    public ResourceLocation(String namespace, String path) {
        this(0, namespace, path);
    }

    public ResourceLocation(String value) {
        this(0, parse(value));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResourceLocation)) {
            return false;
        } else {
            ResourceLocation location = (ResourceLocation) other;
            return this.namespace.equals(location.namespace) && this.path.equals(location.path);
        }
    }

    protected ResourceLocation(int unused, String... parts) {
        // A null or empty namespace becomes a fixed default; any other namespace is lowercased,
        // while the path keeps its case.
        this.namespace = StringUtils.isEmpty(parts[0]) ? Exceptions.strings[~0x79b0 & 0x5a4f] : parts[0].toLowerCase();
        this.path = parts[1];
        // A null path is rejected with a NullPointerException.
        Validate.notNull(this.path);
    }

    public String getNamespace() {
        return this.namespace;
    }
}
