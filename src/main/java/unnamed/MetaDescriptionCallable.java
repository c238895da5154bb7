/*
 * Builds a crash-report line by reading the owner's block state from the world again, bypassing
 * the owner's cached meta. A negative meta gets its own message. Any other meta is shown as the
 * number alongside its binary form.
 */
package unnamed;

import java.util.concurrent.Callable;

class MetaDescriptionCallable implements Callable {
    final BlockEntityBase owner;

    MetaDescriptionCallable(BlockEntityBase tileentity)
    {
        this.owner = tileentity;
    }

    @Override
    public Object call()
    {
        return this.describeMeta();
    }

    public String describeMeta()
    {
        BlockState iblockstate = this.owner.world.getBlockState(this.owner.pos);
        int i = iblockstate.getBlock().getMetaFromState(iblockstate);
        if(i < 0)
        {
            return Strings2.strings[0x5f & 0x946] + i + Strings2.strings[0x4a57 & 0x14f];
        }
        else
        {
            // For example, meta 5 gives the binary text "101", which is put through the pattern
            // and a replace before it is joined with the number.
            String s = String.format(Strings2.strings[0x204e & ~0x3f97], new Object[] {Integer.toBinaryString(i)}).replace(Strings2.strings[0x459 & 0x29e9], Strings2.strings[0x64a & 0x61eb]);
            return String.format(Strings2.strings[0x204b & ~0x74a4], new Object[] {Integer.valueOf(i), s});
        }
    }
}
