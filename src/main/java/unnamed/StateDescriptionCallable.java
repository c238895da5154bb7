/*
 * Builds a crash-report line from the numeric id of the block at the owner's position, plus that
 * block's unlocalized name and class name. If looking those up throws, the line falls back to a
 * message containing only the id.
 */
package unnamed;

import java.util.concurrent.Callable;

class StateDescriptionCallable implements Callable {

    final BlockEntityBase owner;

    StateDescriptionCallable(BlockEntityBase tileentity)
    {
        this.owner = tileentity;
    }

    public String describeState()
    {
        int i = Block.getIdFromBlock(this.owner.world.getBlockState(this.owner.pos).getBlock());
        try
        {
            return String.format(Strings2.strings[~0x4f93 & 0xbcc], new Object[] {Integer.valueOf(i), Block.getBlockById(i).getUnlocalizedName(), Block.getBlockById(i).getClass().getCanonicalName()});
        }
        catch (Throwable throwable)
        {
            return Strings2.strings[0x66d & ~0x66a0] + i;
        }
    }

    @Override
    public Object call()
    {
        return this.describeState();
    }
}
