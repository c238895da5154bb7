/*
 * Serves as the command sender while a sign's saved lines are resolved on load. Every permission
 * check passes, output and results are dropped, and position and centre point come from the sign.
 * It has no entity, takes its world from the sign, and uses its table-supplied name as its message
 * too.
 */
package unnamed;

class SignCommandSource implements CommandSender
{
    final SignBlockEntity sign;

    SignCommandSource(SignBlockEntity te)
    {
        this.sign = te;
    }

    @Override
    public void sendMessage(TextComponent component)
    {
    }

    @Override
    public boolean hasPermission(int permLevel, String commandName)
    {
        return true;
    }

    @Override
    public BlockPos getPosition()
    {
        return this.sign.pos;
    }

    @Override
    public Vec3 getPlayer()
    {
        return new Vec3(this.sign.pos.getX() + 0.5D, this.sign.pos.getY() + 0.5D, this.sign.pos.getZ() + 0.5D);
    }

    @Override
    public World getServer()
    {
        return this.sign.world;
    }

    @Override
    public Entity getWorld()
    {
        return null;
    }

    @Override
    public void giveItem(CommandResultType type, int amount)
    {
    }

    @Override
    public String getName()
    {
        return GameStringTable.strings[0x15dd & ~0x5e22];
    }

    @Override
    public TextComponent createMessage()
    {
        return new LeafNode(this.getName());
    }

    @Override
    public boolean isPlayer()
    {
        return false;
    }
}
