package unnamed;

/**
 * What a plain pressure plate counts as standing on it: every entity, or only living ones.
 */
public enum Sensitivity {
    EVERYTHING,
    MOBS
}
