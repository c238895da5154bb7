/*
 * Builds a cobblestone room around a point, fills up to two chests with loot, and sets a spawner
 * at the centre whose entity name comes from NAMES. generate works in four passes: a read-only
 * survey that may reject the site, a carve that rebuilds the shell and empties the inside, chest
 * placement, then the spawner. The survey only reads blocks, so a rejected site is left untouched.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChestSignFeature extends Feature
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Loot presets shared by every instance; each chest draws from these plus one random enchanted
     * book entry.
     */
    private static final List<LootPoolEntry> PRESETS = Lists
            .newArrayList(new LootPoolEntry(Items.saddle, 0, 1, 1, 10),
                    new LootPoolEntry(Items.ironIngot, 0, 1, 4, 10),
                    new LootPoolEntry(Items.bread, 0, 1, 1, 10),
                    new LootPoolEntry(Items.wheat, 0, 1, 4, 10),
                    new LootPoolEntry(Items.gunpowder, 0, 1, 4, 10),
                    new LootPoolEntry(Items.string, 0, 1, 4, 10),
                    new LootPoolEntry(Items.bucket, 0, 1, 1, 10),
                    new LootPoolEntry(Items.goldenApple, 0, 1, 1, 1),
                    new LootPoolEntry(Items.redstone, 0, 1, 4, 10),
                    new LootPoolEntry(Items.record13, 0, 1, 1, 4),
                    new LootPoolEntry(Items.recordCat, 0, 1, 1, 4),
                    new LootPoolEntry(Items.nameTag, 0, 1, 1, 10),
                    new LootPoolEntry(Items.goldenHorseArmor, 0, 1, 1, 2),
                    new LootPoolEntry(Items.ironHorseArmor, 0, 1, 1, 5),
                    new LootPoolEntry(Items.diamondHorseArmor, 0, 1, 1, 1));
    private static final String[] NAMES = new String[]{StringTable.strings[0xbf & 0x56e6], StringTable.strings[0xa7 & 0x40af],
            StringTable.strings[0x8b7 & 0x46ef], StringTable.strings[0x4b8 & 0x10ad]};

    private String pickName(Random random)
    {
        // Picks uniformly; with four names each has a 1 in 4 chance.
        return NAMES[random.nextInt(NAMES.length)];
    }

    @Override
    public boolean generate(World world, Random random, Vec3i position)
    {
        BlockEntityBase blockentity;
        int width = 3;
        // roomWidth and roomLength are 2 or 3, and the walls sit one block further out, so each
        // side spans 7 or 9 blocks.
        int roomWidth = random.nextInt(2) + 2;
        int minX = -roomWidth - 1;
        int maxX = roomWidth + 1;
        int floorY = -1;
        int ceilingY = 4;
        int roomLength = random.nextInt(2) + 2;
        int minZ = -roomLength - 1;
        int maxZ = roomLength + 1;
        int potentialEntranceCount = 0;
        // Rejects the site if any floor or ceiling cell in the footprint is not solid. It also
        // counts wall cells at y 0 that are air and have air at up() as possible openings.
        for (int x = minX; x <= maxX; ++x)
        {
            for (int y = -1; y <= ceilingY; ++y)
            {
                for (int z = minZ; z <= maxZ; ++z)
                {
                    Vec3i blockPos = position.addXYZ(x, y, z);
                    boolean solid = world.getBlockState(blockPos).getBlock().getMaterial().isSolid();
                    if (y == floorY && !solid)
                    {
                        return false;
                    }
                    if (y == ceilingY && !solid)
                    {
                        return false;
                    }
                    // Only two-high air gaps in the walls at y 0 get past this continue; interior
                    // cells and other layers are skipped.
                    if ((x != minX && x != maxX && z != minZ && z != maxZ) || y != 0 ||
                            !world.isAirBlock(blockPos) || !world.isAirBlock(blockPos.up()))
                    {
                        continue;
                    }
                    ++potentialEntranceCount;
                }
            }
        }
        // Between 1 and 5 openings are allowed; none, or more than five, rejects the site.
        if (potentialEntranceCount < 1 || potentialEntranceCount > 5)
        {
            return false;
        }
        for (int x = minX; x <= maxX; ++x)
        {
            // Carving runs from y 3 down to the floor at -1, top first; the layer at ceilingY is
            // not in this loop and is left as found.
            for (int y = width; y >= floorY; --y)
            {
                for (int z = minZ; z <= maxZ; ++z)
                {
                    Vec3i blockPos2 = position.addXYZ(x, y, z);
                    if (x == minX || y == floorY || z == minZ || x == maxX || y == ceilingY || z == maxZ)
                    {
                        // Shell cells at y >= 0 whose down() neighbour is not solid are cleared.
                        // Otherwise only solid cells become cobblestone, and chests are kept.
                        if (blockPos2.getY() >= 0 && !world.getBlockState(blockPos2.down()).getBlock().getMaterial().isSolid())
                        {
                            world.setBlockToAir(blockPos2);
                        } else if (world.getBlockState(blockPos2).getBlock().getMaterial().isSolid() &&
                                world.getBlockState(blockPos2).getBlock() != ObjectRegistry.CHEST)
                        {
                            // Floor cells turn mossy three times in four (nextInt(4) != 0); wall
                            // cells always get plain cobblestone.
                            if (y == floorY && random.nextInt(4) != 0)
                            {
                                world.setBlockState(blockPos2, ObjectRegistry.MOSSY_COBBLESTONE.getDefaultState(), 2);
                            } else
                            {
                                world.setBlockState(blockPos2, ObjectRegistry.COBBLESTONE.getDefaultState(), 2);
                            }
                        }
                        continue;
                    }
                    // Existing chests inside are kept; every other inside cell becomes air.
                    if (world.getBlockState(blockPos2).getBlock() == ObjectRegistry.CHEST)
                    {
                        continue;
                    }
                    world.setBlockToAir(blockPos2);
                }
            }
        }
        // Two rounds, each with up to three random tries; a round ends at its first chest, so 0 to
        // 2 chests result.
        for (int chestCount = 0; chestCount < 2; ++chestCount)
        {
            for (int i = 0; i < 3; ++i)
            {
                // Chest spots lie inside the room, from -roomWidth to roomWidth and from
                // -roomLength to roomLength, at the y of position.
                int chestX = position.getX() + random.nextInt(roomWidth * 2 + 1) - roomWidth;
                int chestY = position.getY();
                int chestZ = position.getZ() + random.nextInt(roomLength * 2 + 1) - roomLength;
                Vec3i blockPos = new Vec3i(chestX, chestY, chestZ);
                if (!world.isAirBlock(blockPos))
                {
                    continue;
                }
                int blocksOnSide = 0;
                for (Direction2 direction : (Iterable<Direction2>) Plane.HORIZONTAL)
                {
                    if (world.getBlockState(blockPos.offsetOne(direction)).getBlock().getMaterial().isSolid())
                    {
                        ++blocksOnSide;
                    }
                }
                // Exactly one solid horizontal neighbour is needed, so the chest stands against a
                // wall; corners, with two solid sides, are skipped.
                if (blocksOnSide != 1)
                {
                    continue;
                }
                world.setBlockState(blockPos, ObjectRegistry.CHEST.correctFacing(world, blockPos, ObjectRegistry.CHEST.getDefaultState()), 2);
                List<LootPoolEntry> list = LootPoolEntry.appendEntries(PRESETS, Items.enchantedBook.randomEnchantedBook(random));
                blockentity = world.getTileEntity(blockPos);
                // If the tile entity is not a ChestTileEntity the chest stays empty, but the round
                // still ends.
                if (blockentity instanceof ChestTileEntity)
                {
                    LootPoolEntry.fillInventory(random, list, (ChestTileEntity) blockentity, 8);
                }
                break;
            }
        }
        // The spawner replaces whatever the carve left at position, the centre of the room at
        // floor level.
        world.setBlockState(position, ObjectRegistry.MOB_SPAWNER.getDefaultState(), 2);
        blockentity = world.getTileEntity(position);
        if (blockentity instanceof TriggerBlockEntity)
        {
            ((TriggerBlockEntity) blockentity).getTrigger().setEntityName(this.pickName(random));
        } else
        {
            // Without a TriggerBlockEntity no name is set; the coordinates are logged as an error
            // and generate still returns true.
            LOGGER.error(Strings2.strings[0x6ad & 0x11e5] + position.getX() + StringTable.strings[0x2ddb & 0x2d2] + position.getY() +
                    StringTable.strings[0x1db & 0x32f6] + position.getZ() + StringTable.strings[0x247 & 0x2d67]);
        }
        return true;
    }
}
