/*
 * Builds exactly what SkinnedMobModel's no-argument constructor builds, under a type of its own.
 */
package unnamed;

/**
 * The horse model the bred horses are drawn with; their look comes from the layered skin the
 * renderer builds.
 */
public class GeneticModel extends SkinnedMobModel {
    public GeneticModel() {
        super();
    }
}
