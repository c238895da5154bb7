/*
 * One weighted spawn entry: an entity class, a weight handed to WeightedEntry, and the minimum and
 * maximum size of a spawned group.
 */
package unnamed;

public class Mob extends WeightedEntry
{
    public Class <? extends AbstractMonster > entityClass;
    public int minCount;
    public int maxCount;

    public Mob(Class <? extends AbstractMonster > entityClass, int weight, int minCount, int maxCount)
    {
        super(weight);
        this.entityClass = entityClass;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    @Override
    public String toString()
    {
        // Joins the class's simple name, minimum, maximum and weight, with a separator string
        // between them.
        return this.entityClass.getSimpleName() + FormatStrings.strings[0x4327 & 0x1587] + this.minCount + TextTable.strings[0x391 & 0x26b9] + this.maxCount + FormatStrings.strings[0x1948 & 0x30c] + this.weight;
    }
}
