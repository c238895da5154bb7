/*
 * Constant order sets the ordinals: OCEAN is 0, COLD 1, MEDIUM 2, WARM 3.
 */
package unnamed;

/**
 * How warm a biome is, from its temperature: below 0.2 COLD, below 1.0 MEDIUM, else WARM. OCEAN
 * stands for the seas whatever their temperature.
 */
public enum TempCategory
{
    OCEAN,
    COLD,
    MEDIUM,
    WARM;
}
