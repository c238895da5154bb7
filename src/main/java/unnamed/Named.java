package unnamed;

/**
 * Anything that exposes a name string through name().
 */
public interface Named {

    String name();

    /** The lower-case name a block state stores and a model file reads. */
    String getSerializedName();
}
