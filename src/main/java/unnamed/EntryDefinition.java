/*
 * Mutable holder for one sound entry, filled by PackDefinitionDeserializer and read by
 * JsonResourceManager.loadEntry. The constructor sets defaults, and a field the JSON omits keeps
 * its default: pitch and spread 1.0, weight 1, type FILE, stream false. The name has no default
 * and stays null until setName is called.
 */
package unnamed;

public class EntryDefinition {
    private int weight;
    private EntryType type;
    private float pitch;
    private String name;
    private boolean stream;
    private float spread;

    public void setStream(boolean stream) {
        this.stream = stream;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setType(EntryType entryType) {
        this.type = entryType;
    }

    public EntryDefinition() {
        this.pitch = 1.0F;
        this.weight = 1;
        this.type = EntryType.FILE;
        this.stream = false;
        this.spread = 1.0F;
    }

    public int getWeight() {
        return this.weight;
    }

    public float getPitch() {
        return this.pitch;
    }

    public float getSpread() {
        return this.spread;
    }

    public boolean isStream() {
        return this.stream;
    }

    public void setSpread(float spread) {
        this.spread = spread;
    }

    public EntryType getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }
}
