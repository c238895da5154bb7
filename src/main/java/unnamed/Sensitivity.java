/*
 * Two-value choice of pressure-plate trigger, with no data or behavior of its own.
 */
package unnamed;

/**
 * What presses a pressure plate down: any entity (wooden plates) or only living ones (stone).
 */
public enum Sensitivity {
    EVERYTHING,
    MOBS;
}
