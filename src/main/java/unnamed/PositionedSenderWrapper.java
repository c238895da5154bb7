/*
 * A CommandSender that speaks for an entity at a fixed origin while using another sender's
 * permissions and chat output. Its position and origin vector come from the constructor. Its name,
 * message component, world and result recording come from the entity. isPlayer is true when there
 * is no GameBase instance or when a game rule of level 0 is on.
 */
package unnamed;

class PositionedSenderWrapper implements CommandSender {
    final double originZ;
    final Entity entity;
    final double originY;
    final double originX;
    final CommandSender delegate;
    final SetBlockCommand command;
    final Vec3i position;

    public TextComponent createMessage() {
        return entity.createMessage();
    }

    public boolean hasPermission(int level, String command) {
        // Permission checks go to the wrapped sender, not the entity, so commands run through this
        // wrapper get the caller's rights.
        return delegate.hasPermission(level, command);
    }

    public String getName() {
        return entity.getName();
    }

    public Entity getWorld() {
        return entity;
    }

    PositionedSenderWrapper(SetBlockCommand command, Entity entity, CommandSender delegate, Vec3i position, double originX, double originY, double originZ) {
        this.command = command;
        this.entity = entity;
        this.delegate = delegate;
        this.position = position;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
    }

    public Vec3i getPosition() {
        return this.position;
    }

    public void sendMessage(TextComponent message) {
        // Messages go to the wrapped sender, so the caller sees output from commands run as the
        // entity.
        this.delegate.sendMessage(message);
    }

    public Vec3 getPlayer() {
        return new Vec3(this.originX, this.originY, this.originZ);
    }

    public void giveItem(CommandResultType resultType, int result) {
        // Results are recorded on the entity rather than on the wrapped sender.
        this.entity.giveItem(resultType, result);
    }

    public boolean isPlayer() {
        GameBase gameBase = GameBase.getInstance();
        // With no GameBase instance this returns true without reading any rule.
        return gameBase == null || gameBase.levels[0].getGameRules().getBoolean(ArgStrings.strings[0x3a3e & ~0x7cc1]);
    }

    public World getServer() {
        return this.entity.world;
    }
}
