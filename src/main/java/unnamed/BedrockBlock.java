/*
 * Defines an unbreakable rock block with explosion resistance 6000001 and render type -1 that
 * never drops anything; it is marked not opaque, yet materialOpaque is set true.
 */
package unnamed;

public class BedrockBlock extends Block {

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public float getAmbientOcclusion() {
        return 1.0F;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
    }

    protected BedrockBlock() {
        super(Material2.ROCK);
        setUnbreakable();
        setExplosionResistance(6000001.0F);
        setNotOpaque();
        materialOpaque = true;
    }
}
