/*
 * Source of a command: gives its name, position and related objects, receives messages, checks
 * permission levels and takes per-type result amounts.
 */
package unnamed;

public interface CommandSender {
    World getServer();

    Entity getWorld();

    BlockPos getPosition();

    Vec3 getPlayer();

    TextComponent createMessage();

    String getName();

    boolean isPlayer();

    void sendMessage(TextComponent message);

    void giveItem(CommandResultType type, int amount);

    boolean hasPermission(int level, String command);
}
