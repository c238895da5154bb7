/*
 * Holds a sign's four text lines, its edit state and a CommandStore for command results. Loading
 * parses each saved line as JSON text and resolves it through NodeCopier with a SignCommandSource.
 * If resolving fails it keeps the parsed component, and if parsing fails it keeps plain text;
 * saving writes each line back as JSON. runSignCommands runs each line's run-command click event
 * through a PlayerSignCommandSource, so results land in the same CommandStore.
 */
package unnamed;

import com.google.gson.JsonParseException;

public class SignBlockEntity extends BlockEntityBase
{
    /**
     * Four entries; readFromNbt, writeToNbt and getUpdatePacket index 0 to 3 directly.
     */
    public final TextComponent[] lines = new TextComponent[] {new LeafNode(Strings2.strings[~0x7b25 & 0x5030]), new LeafNode(Strings2.strings[~0x66ef & 0x24d1]), new LeafNode(Strings2.strings[0x610 & 0x5090]), new LeafNode(Strings2.strings[0x7412 & ~0x7cea])};

    /** The index of the line currently being edited. */
    public int selectedLine = -1;

    /** The player editing this sign. */
    private PlayerEntity editingPlayer;

    /** Receives the results of commands run from this sign. */
    final CommandStore textHandler = new CommandStore();

    /** Whether the sign text may still be edited. */
    private boolean editable = true;

    @Override
    public void readFromNbt(CompoundTag compound)
    {
        // Any sign loaded from NBT becomes non-editable, and this is set before the base class
        // reads its data.
        this.editable = false;
        super.readFromNbt(compound);
        SignCommandSource icommandsender = new SignCommandSource(this);

        for (int i = 0; i < 4; ++i)
        {
            String s = compound.getString(StringTable3.strings[0x1f9 & 0x4e5] + (i + 1));

            try
            {
                TextComponent itextcomponent = NodeJsonAdapter.fromJson(s);

                try
                {
                    this.lines[i] = NodeCopier.copyTree(icommandsender, itextcomponent, null);
                }
                catch (CommandException e)
                {
                    // A CommandException while resolving keeps the parsed component unchanged.
                    this.lines[i] = itextcomponent;
                }
            }
            catch (JsonParseException ex)
            {
                // A string that is not valid JSON becomes a plain literal line.
                this.lines[i] = new LeafNode(s);
            }
        }

        this.textHandler.readFromNBT(compound);
    }

    @Override
    public void writeToNbt(CompoundTag compound)
    {
        super.writeToNbt(compound);

        for (int i = 0; i < 4; ++i)
        {
            String s = NodeJsonAdapter.toJson(this.lines[i]);
            compound.putString(StringTable3.strings[0xae1 & ~0xf10] + (i + 1), s);
        }

        this.textHandler.writeToNBT(compound);
    }

    @Override
    public PacketListener getUpdatePacket()
    {
        TextComponent[] itextcomponent = new TextComponent[4];
        // The packet gets its own array, so later replacing an entry in lines does not change it;
        // the components themselves are shared.
        System.arraycopy(this.lines, 0, itextcomponent, 0, 4);
        return new QuadStyles(this.world, this.pos, itextcomponent);
    }

    @Override
    public boolean isTickable()
    {
        return true;
    }

    /**
     * Returns if the TileEntity can be edited.
     */
    public boolean isEditable()
    {
        return this.editable;
    }

    /**
     * Sets the sign's isEditable flag to the specified parameter.
     */
    public void setEditable(boolean isEditable)
    {
        this.editable = isEditable;

        // Locking the sign also drops the editing player.
        if (!isEditable)
        {
            this.editingPlayer = null;
        }
    }

    public PlayerEntity getEditingPlayer()
    {
        return this.editingPlayer;
    }

    public void setEditingPlayer(PlayerEntity playerIn)
    {
        this.editingPlayer = playerIn;
    }

    public boolean runSignCommands(PlayerEntity playerIn)
    {
        PlayerSignCommandSource icommandsender = new PlayerSignCommandSource(this, playerIn);

        for (int i = 0; i < this.lines.length; ++i)
        {
            // Lines with no style or no click event are skipped. Only RUN_COMMAND events execute,
            // in line order, each passing the event's getName value as the command.
            Style style = this.lines[i] == null ? null : this.lines[i].getStyle();

            if (style != null && style.getClickEvent() != null)
            {
                NamedKey clickevent = style.getClickEvent();

                if (clickevent.getCategory() == ClickAction.RUN_COMMAND)
                {
                    GameBase.getInstance().getCompleter().executeCommand(icommandsender, clickevent.getName());
                }
            }
        }

        // Returns true whatever the commands did.
        return true;
    }

    public CommandStore getTextHandler()
    {
        return this.textHandler;
    }
}
