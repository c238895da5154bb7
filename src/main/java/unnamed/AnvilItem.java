/*
 * Ties an anvil item to its block and three EffectStrings names, turning damage into metadata in
 * steps of four.
 */
package unnamed;

public class AnvilItem extends MultiTextureBlockItem
{
    /**
     * Shifts the damage left by two bits, so damage 2 places metadata 8.
     */
    public int getMetadata(int damage)
    {
        // Damage 1 gives 4 and damage 3 gives 12; the low two bits are always 0.
        return damage << 2;
    }

    public AnvilItem(Block block)
    {
        super(block, block, new String[] { EffectStrings.values[0x26c & 0x1b7d], EffectStrings.values[~0x7c10 & 0x526d], EffectStrings.values[0xfee & 0x427e] });
    }
}
