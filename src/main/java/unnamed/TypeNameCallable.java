/*
 * Builds a crash-report line joining the owner's registered name from classToName with its class's
 * canonical name. An unregistered class gives the text null.
 */
package unnamed;

import java.util.concurrent.Callable;

class TypeNameCallable implements Callable {
    final BlockEntityBase owner;

    @Override
    public Object call()
    {
        return this.describeType();
    }

    TypeNameCallable(BlockEntityBase tileentity)
    {
        this.owner = tileentity;
    }

    public String describeType()
    {
        return BlockEntityBase.classToName.get(this.owner.getClass()) + Strings2.strings[0x35f & ~0x5781] + this.owner.getClass().getCanonicalName();
    }
}
