package unnamed;

/**
 * Anything that exposes a name string through name().
 */
public interface Named {

    String name();
}
