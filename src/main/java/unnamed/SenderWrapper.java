/*
 * Command sender that passes every query and message through to a wrapped sender, except the
 * permission check, which always succeeds. CommandStore wraps the original sender in one when it
 * resolves a stored selector. Resolution therefore uses that sender's name, position and world,
 * but not its permission limits.
 */
package unnamed;

class SenderWrapper implements CommandSender {
    final CommandStore owner;
    final CommandSender delegate;

    @Override
    public boolean hasPermission(int permission, String commandName) {
        return true;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public Vec3 getPlayer() {
        return delegate.getPlayer();
    }

    /**
     * The owning store is kept beside the delegate; every forwarding call goes to the delegate
     * alone.
     */
    SenderWrapper(CommandStore owner, CommandSender delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public TextComponent createMessage() {
        return delegate.createMessage();
    }

    @Override
    public void sendMessage(TextComponent component) {
        delegate.sendMessage(component);
    }

    @Override
    public BlockPos getPosition() {
        return delegate.getPosition();
    }

    @Override
    public boolean isPlayer() {
        return delegate.isPlayer();
    }

    @Override
    public Entity getWorld() {
        return delegate.getWorld();
    }

    @Override
    public void giveItem(CommandResultType itemsA, int itemsB) {
        delegate.giveItem(itemsA, itemsB);
    }

    @Override
    public World getServer() {
        return delegate.getServer();
    }
}
