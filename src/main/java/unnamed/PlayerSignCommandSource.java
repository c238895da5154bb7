/*
 * Acts as the command sender when a player clicks a sign. Position and centre point come from the
 * sign, while server, entity, name and message come from the player. Chat output is dropped,
 * isPlayer reports false, and command results are passed to the sign's CommandStore.
 */
package unnamed;

class PlayerSignCommandSource implements CommandSender
{
    final SignBlockEntity sign;
    final PlayerEntity sender;

    PlayerSignCommandSource(SignBlockEntity te, PlayerEntity player)
    {
        this.sign = te;
        this.sender = player;
    }

    @Override
    public void sendMessage(TextComponent component)
    {
    }

    @Override
    public boolean hasPermission(int permLevel, String commandName)
    {
        // Levels 0, 1 and 2 pass, and 3 and above are refused, whatever the command name.
        return permLevel <= 2;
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
        return this.sender.getServer();
    }

    @Override
    public Entity getWorld()
    {
        return this.sender;
    }

    @Override
    public String getName()
    {
        return this.sender.getName();
    }

    @Override
    public TextComponent createMessage()
    {
        return this.sender.createMessage();
    }

    @Override
    public void giveItem(CommandResultType type, int amount)
    {
        this.sign.textHandler.applyScore(this, type, amount);
    }

    @Override
    public boolean isPlayer()
    {
        return false;
    }
}
