/*
 * Puts an item stack, or nothing, into one named slot of either an entity or a container block.
 * The first argument picks the form: one keyword takes an entity selector at index 1, the other
 * takes three coordinates at indices 1 to 3. Both forms then read a slot name, an item name, an
 * optional amount, an optional damage value and an optional tag. The slot name is looked up in
 * slotIdMap, built once in the static block. The result count is set to 0 before the change and to
 * the amount after it succeeds.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class SetSlotCommand extends BaseCommand {
    /**
     * Maps slot names to numeric slot ids; only the static initializer fills it, and getSlotId and
     * tab completion read it.
     */
    private static final Map<String, Integer> slotIdMap = Maps.<String, Integer>newHashMap();

    @Override
    public String getName() {
        return LocaleStrings.strings[0xbd8&0x3de];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return LocaleStrings.strings[~0x7c24&0x13d9];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new BadArgumentException(LocaleStrings.strings[0x23db&0x43fd]);
        } else {
            int mode = 0;

            if (args[0].equals(LocaleStrings.strings[0x43db&0x17de])) {
                mode = 0;
            } else {
                if (!args[0].equals(Labels.strings[~0x7809&0x23f6])) {
                    throw new BadArgumentException(LocaleStrings.strings[0x7dd&0x33f9]);
                }

                mode = 1;
            }

            int index;

            // index is where the slot name sits: 4 in the block form, after keyword and x, y, z,
            // and 2 in the entity form, after keyword and target. Each minimum count adds the slot
            // and item arguments, giving 6 and 4.
            if (mode == 1) {
                if (args.length < 6) {
                    throw new BadArgumentException(LocaleStrings.strings[0x67db&~0x6c24]);
                }

                index = 4;
            } else {
                if (args.length < 4) {
                    throw new BadArgumentException(LocaleStrings.strings[~0x6c23&0x3dd]);
                }

                index = 2;
            }

            int slotId = getSlotId(args[index++]);
            Item item;

            // An item name that findFeature rejects is still accepted when Block.getByName maps it
            // to Blocks.air. item then stays null, and the stack later becomes null, which empties
            // the slot.
            try {
                item = findFeature(sender, args[index]);
            } catch (UsageException ex) {
                if (Block.getByName(args[index]) != Blocks.air) {
                    throw ex;
                }

                item = null;
            }

            // Moves past the item name. The amount follows (1 to 64, default 1), then the damage
            // (default 0), and any arguments after those are joined and parsed as the stack's tag.
            ++index;
            int amount = args.length > index ? parseIntRange(args[index++], 1, 64) : 1;
            int damage = args.length > index ? parseInt(args[index++]) : 0;
            ItemStack itemstack = new ItemStack(item, amount, damage);

            if (args.length > index) {
                String s = resolveNames(sender, args, index).getUnformattedText();

                try {
                    itemstack.setTag(TextParser.parse(s));
                } catch (ParseException2 exception1) {
                    throw new CommandException(LocaleStrings.strings[0x13dd&0xbff], new Object[] {exception1.getMessage()});
                }
            }

            // A stack with no item is passed on as null, so the target slot is cleared rather than
            // filled.
            if (itemstack.getItem() == null) {
                itemstack = null;
            }

            if (mode == 1) {
                // The result count is zeroed first, so any throw below leaves it at 0; only the
                // final giveItem records the amount.
                sender.giveItem(CommandResultType.SUCCESS_COUNT, 0);
                BlockPos blockpos = parsePos(sender, args, 1, false);
                BlockEntityBase chunk = sender.getServer().getTileEntity(blockpos);

                // Only block entities implementing IContainerInventory can be filled; for any
                // other, the error reports the coordinates.
                if (!(chunk instanceof IContainerInventory)) {
                    throw new CommandException(LocaleStrings.strings[0xbde&0x3de], new Object[] {Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ())});
                }

                IContainerInventory container = (IContainerInventory)chunk;

                // An out-of-range slot id on a container is skipped without error, and the command
                // still reports success.
                if (slotId >= 0 && slotId < container.getSizeInventory()) {
                    container.setInventorySlotContents(slotId, itemstack);
                }
            } else {
                Entity entity = findSingleEntity(sender, args[1]);
                sender.giveItem(CommandResultType.SUCCESS_COUNT, 0);

                // For a player entity, defaultState.detectAndSendChanges runs both before and
                // after the slot change.
                if (entity instanceof PlayerEntity) {
                    ((PlayerEntity)entity).defaultState.detectAndSendChanges();
                }

                // When setInventorySlot returns false, the command fails with an error naming the
                // slot, the amount and the stack, or a fixed text when the stack is null.
                if (!entity.setInventorySlot(slotId, itemstack)) {
                    throw new CommandException(LocaleStrings.strings[0x43df&~0x7020], new Object[] {Integer.valueOf(slotId), Integer.valueOf(amount), itemstack == null ? Lang.strings[0x6b&~0x37d6] : itemstack.getTextComponent()});
                }

                if (entity instanceof PlayerEntity) {
                    ((PlayerEntity)entity).defaultState.detectAndSendChanges();
                }
            }

            sender.giveItem(CommandResultType.SUCCESS_COUNT, amount);
            sendFeedback(sender, this, LocaleStrings.strings[0x4be2&0x37e0], new Object[] {Integer.valueOf(slotId), Integer.valueOf(amount), itemstack == null ? Lang.strings[0xa9&~0x7fd6] : itemstack.getTextComponent()});
        }
    }

    /**
     * An unknown slot name fails with that name in the message.
     */
    private int getSlotId(String slotName) throws CommandException {
        if (!slotIdMap.containsKey(slotName)) {
            throw new CommandException(LocaleStrings.strings[~0x5c0e&0x13e1], new Object[] {slotName});
        } else {
            return slotIdMap.get(slotName).intValue();
        }
    }

    /**
     * The entity form completes its second argument from these player names.
     */
    protected String[] getSlotNames() {
        return GameBase.getInstance().getPlayerNames();
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        // Only argument index 1 in the entity form counts as a player-name argument; the block
        // form has none.
        return args.length > 0 && args[0].equals(LocaleStrings.strings[0x3fb&0x3da]) ? index == 1 : false;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        // Completion depends on form and position. The keyword comes first. The entity form gives
        // player names at argument 2, slot names at 3 and item names at 4. The block form gives
        // coordinates at 2 to 4, slot names at 5 and item names at 6.
        return args.length == 1 ? completeOptions(args, new String[] {LocaleStrings.strings[0x53da&0x7de], Labels.strings[0x23fe&0x43f6]}) : (args.length == 2 && args[0].equals(LocaleStrings.strings[0x17df&0xbfa]) ? completeOptions(args, this.getSlotNames()) : (args.length >= 2 && args.length <= 4 && args[0].equals(Labels.strings[~0x7c09&0x3fe]) ? getPosCompletions(args, 1, pos) : (args.length == 3 && args[0].equals(LocaleStrings.strings[~0x2804&0x3da]) || args.length == 5 && args[0].equals(Labels.strings[0x23fe&0x3f7]) ? completeFromCollection(args, slotIdMap.keySet()) : (args.length == 4 && args[0].equals(LocaleStrings.strings[~0x5425&0x3da]) || args.length == 6 && args[0].equals(Labels.strings[0x7f6&0x1bff]) ? completeFromCollection(args, Item.registry.getKeys()) : null))));
    }

    static {
        // Each slot name is a prefix plus a counter. The third loop, for example, maps counters 0
        // to 26 onto ids 9 to 35, so counter 5 gives 14. The loop ranges are 0–53, 0–8, 9–35,
        // 200–226, 300–307 and 500–514, so the first two loops both yield ids 0 to 8. Eight single
        // names with fixed ids follow.
        int i;

        for (i = 0; i < 54; ++i) {
            slotIdMap.put(LocaleStrings.strings[0xfe2&0x43e2] + i, Integer.valueOf(i));
        }

        for (i = 0; i < 9; ++i) {
            slotIdMap.put(LocaleStrings.strings[0x47e3&~0x7414] + i, Integer.valueOf(i));
        }

        for (i = 0; i < 27; ++i) {
            slotIdMap.put(LocaleStrings.strings[0x77f4&~0x741b] + i, Integer.valueOf(9 + i));
        }

        for (i = 0; i < 27; ++i) {
            slotIdMap.put(LocaleStrings.strings[0x27f5&0xbe5] + i, Integer.valueOf(200 + i));
        }

        for (i = 0; i < 8; ++i) {
            slotIdMap.put(LocaleStrings.strings[0xbef&0x23f6] + i, Integer.valueOf(300 + i));
        }

        for (i = 0; i < 15; ++i) {
            slotIdMap.put(LocaleStrings.strings[~0x5c18&0x3e7] + i, Integer.valueOf(500 + i));
        }

        slotIdMap.put(LocaleStrings.strings[0x13e9&~0x7c17], Integer.valueOf(99));
        slotIdMap.put(LocaleStrings.strings[0x63fd&0x17e9], Integer.valueOf(103));
        slotIdMap.put(LocaleStrings.strings[0xbfa&0x43eb], Integer.valueOf(102));
        slotIdMap.put(LocaleStrings.strings[0x2bef&0x3eb], Integer.valueOf(101));
        slotIdMap.put(LocaleStrings.strings[0x2bec&0x3fe], Integer.valueOf(100));
        slotIdMap.put(LocaleStrings.strings[~0x7802&0x2bef], Integer.valueOf(400));
        slotIdMap.put(LocaleStrings.strings[0x7fe&~0x4c10], Integer.valueOf(401));
        slotIdMap.put(LocaleStrings.strings[0x43ef&~0x7000], Integer.valueOf(499));
    }

}
