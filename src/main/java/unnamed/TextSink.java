/*
 * A command sender that collects output instead of delivering it: each message's plain text is
 * appended to a StringBuffer. Every other query gets a fixed answer: player true, every permission
 * granted, origin positions, the server from the GameBase singleton, and a null entity.
 */
package unnamed;

public class TextSink implements CommandSender
{
    /**
     * Messages are appended back to back with no separator between them.
     */
    private final StringBuffer buffer = new StringBuffer();

    @Override
    public boolean isPlayer()
	    {
		return true;
	}

    @Override
    public void giveItem(CommandResultType type, int amount)
	    {
		    }

    @Override
    public boolean hasPermission(int permLevel, String commandName)
	    {
		// Grants every permission level and every command name without checking.
		return true;
	}

    @Override
    public Vec3i getPosition()
	    {
		return new Vec3i(0, 0, 0);
	}

    @Override
    public World getServer()
	    {
		return GameBase.getInstance().getServer();
	}

    @Override
    public void sendMessage(TextComponent component)
	    {
		        this.buffer.append(component.getUnformattedText());
	    }

    @Override
    public String getName()
	    {
		return Strings.strings[(0x425e & ~0x7cc1)];
	}

    @Override
    public TextComponent createMessage()
	    {
		return new LeafNode(getName());
	}

    @Override
    public Vec3 getPlayer()
	    {
		return new Vec3(0.0D, 0.0D, 0.0D);
	}

    @Override
    public Entity getWorld()
	    {
		return null;
	}
}
