/*
 * Every constructed item goes into one static map, keyed by Labels.strings[842] plus its name, and
 * byName reads that map with the key exactly as given. Using the item on an empty jukebox inserts
 * it on the server and consumes one; anywhere else nothing happens.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Each instance registers itself on construction under a prefixed key, so byName must be given
 * that same prefix.
 */
public class RecordItem extends Item {
    private static final Map<String, RecordItem> recordsByName = Maps.newHashMap();
    public final String name;

    public String getDescription() {
        // The translation key is Labels.strings[843], the name and Labels.strings[844] joined;
        // this text is also the one tooltip line that addInformation adds.
        return TextUtil.translate(Labels.strings[843] + this.name + Labels.strings[844]);
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        BlockState iblockdata = world.getBlockState(blockposition);
        // Only an empty jukebox accepts the item. On the client the use is reported as handled
        // without changing anything.
        if (iblockdata.getBlock() == Blocks.JUKEBOX && !iblockdata.getValue(BlockJukebox.hasRecord)) {
            if (world.isClient) {
                return true;
            } else {
                ((BlockJukebox) Blocks.JUKEBOX).insertRecord(world, blockposition, iblockdata, itemstack);
                // Event 1005 carries this item's id as its data.
                world.playEvent((PlayerEntity) null, 1005, blockposition, Item.getIdFromItem(this));
                --itemstack.count;
                entityhuman.addStat(StatList.breakStat);
                return true;
            }
        } else {
            return false;
        }
    }

    public static RecordItem byName(String s) {
        // Returns null for an unknown key, as HashMap.get does, so a bare name without the prefix
        // finds nothing.
        return recordsByName.get(s);
    }

    @Override
    public Rarity getRarity(ItemStack itemstack) {
        return Rarity.RARE;
    }

    @Override
    public void addInformation(ItemStack item, PlayerEntity entityplayer, List<String> list, boolean flag) {
        list.add(this.getDescription());
    }

    protected RecordItem(String unlocalizedName) {
        this.name = unlocalizedName;
        this.maxStackSize = 1;
        this.setCreativeTab(ItemType.MISC);
        // The key is the prefix plus the name. A later item with the same name replaces the
        // earlier one.
        recordsByName.put(Labels.strings[842] + unlocalizedName, this);
    }
}
