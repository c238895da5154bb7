/*
 * Lists the places a model can be shown and maps each one to its key in the model's display
 * section.
 */
package unnamed;

/**
 * Where an item or block model is being shown; each place can have its own transform in the
 * model's display section.
 */
public enum DisplayPosition {
    NONE,
    THIRD_PERSON,
    FIRST_PERSON,
    HEAD,
    GUI,
    GROUND,
    FIXED;

    /**
     * The key of this place in a model's display section: the name in lower case without the
     * underscore.
     */
    public String getKey() {
        // THIRD_PERSON becomes "thirdperson" and FIRST_PERSON becomes "firstperson".
        return this.name().toLowerCase().replace("_", "");
    }
}
