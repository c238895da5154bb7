/*
 * Tests whether one entity, selected by the first argument, matches a tag given in the remaining
 * arguments, and reports success with the entity's name. Execution resolves the entity first, then
 * parses the joined text from the second argument on, serializes the entity into a fresh
 * CompoundTag and compares the two with ProfileNbtUtil.equalsNbt, throwing on a mismatch. With a
 * single argument no tag exists, so any entity that findSingleEntity resolves passes.
 */
package unnamed;

import java.util.List;

public class EntityDataCommand2 extends BaseCommand
{
    @Override
    public String getName()
    {
        return StringTable3.strings[0x41D3 & ~0x7FCD];
    }

    @Override
    public String getUsage(CommandSender commandSource)
    {
        return StringTable3.strings[~0x5EEC & 0x5033];
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos)
    {
        // Completion is offered only for the first argument, from the game's player names; every
        // other position gets null.
        return (args.length == 1) ? completeFromCollection(args, GameBase.getInstance().getPlayerNames()) : null;
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index)
    {
        return index == 0;
    }

    @Override
    public int getPermissionLevel()
    {
        return 2;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException
    {
        if (args.length < 1)
        {
            throw new BadArgumentException(StringTable3.strings[0x341F & 0x13]);
        }

        Entity entity = findSingleEntity(sender, args[0]);
        CompoundTag compoundTag = null;

        if (args.length >= 2)
        {
            try
            {
                compoundTag = TextParser.parse(joinArgs(args, 1));
            }
            catch (ParseException2 exception)
            {
                throw new CommandException(StringTable3.strings[0x51D & ~0x6F8B], exception.getMessage());
            }
        }

        if (compoundTag != null)
        {
            CompoundTag compoundTag1 = new CompoundTag();
            entity.writeToNbt(compoundTag1);

            if (!ProfileNbtUtil.equalsNbt(compoundTag, compoundTag1, true))
            {
                throw new CommandException(StringTable3.strings[0x3055 & ~0x7FE0], entity.getName());
            }
        }

        sendFeedback(sender, this, StringTable3.strings[0x1C16 & ~0x3F09], entity.getName());
    }
}
