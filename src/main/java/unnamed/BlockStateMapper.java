/*
 * Resolves a block state to its baked model through an identity map that refresh rebuilds from the
 * registry's state map, asking the BakedModelHolder for the model of each VariantKey. The
 * constructor fills the registry through registerDefaults: a list of blocks handed to
 * ignoreBlocks, property-based mappers from PropertyStateMapperBuilder, and seven custom
 * AbstractStateMapper subclasses. Until refresh runs the map is empty, so getState and its aliases
 * return the holder's default model for every state. getIcon builds on getState and substitutes
 * fixed sprites for some blocks whose model is missing or is the default.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class BlockStateMapper
{
	/**
	 * Source of every model: the default model, the per-key models fetched in refresh, and the
	 * sprite context used by getIcon.
	 */
	private final BakedModelHolder provider;
    private final BlockStateMapperRegistry registry;
    
    /**
     * Keyed by reference identity, so only the exact BlockState instances from the registry's
     * state map hit; an equal but separate instance gets the default model.
     */
    private final Map<BlockState, WorldProvider2> blockStates = Maps.newIdentityHashMap();

    public AtlasSprite getIcon(BlockState state)
    {
    	Block block = state.getBlock();
        WorldProvider2 modelmanager = this.getState(state);

        // Fixed sprites apply only when no real model was found, meaning the model is null or the
        // holder's default; each block tested below is one passed to registerBlocks in
        // registerDefaults.
        if (modelmanager == null || modelmanager == this.provider.getDefaultModel())
        {
            if (block == ObjectRegistry.bfu || block == ObjectRegistry.bgO || block == ObjectRegistry.bfF || block == ObjectRegistry.bfc || block == ObjectRegistry.bfV || block == ObjectRegistry.bey)
            {
                // The sprite names come from ArgStrings entries and are looked up in the holder's
                // sprite context.
                return this.provider.getContext().getSprite(ArgStrings.strings[0x1794 & 0x3c4]);
            }

            if (block == ObjectRegistry.bhE)
            {
                return this.provider.getContext().getSprite(ArgStrings.strings[~0x3c72 & 0x13e7]);
            }

            if (block == ObjectRegistry.bfR || block == ObjectRegistry.bhB)
            {
                return this.provider.getContext().getSprite(ArgStrings.strings[0x3ce & 0x386]);
            }

            if (block == ObjectRegistry.bhs || block == ObjectRegistry.beQ)
            {
                return this.provider.getContext().getSprite(ArgStrings.strings[0xb87 & 0x38f]);
            }

            if (block == ObjectRegistry.bhJ)
            {
                return this.provider.getContext().getSprite(ArgStrings.strings[0x1388 & ~0x3053]);
            }

            if (block == ObjectRegistry.bfX)
            {
                return this.provider.getContext().getSprite(ArgStrings.strings[0x399 & 0x3e9]);
            }
        }

        if (modelmanager == null)
        {
            modelmanager = this.provider.getDefaultModel();
        }

        // Any other block, or any block with a real model, gets its sprite from the model's
        // getSpawnInfo.
        return modelmanager.getSpawnInfo();
    }

    public AtlasSprite getTexture(BlockState state)
    {
        return this.getIcon(state);
    }

    public void refresh()
    {
        // Clearing first drops states that have left the registry since the last refresh; each
        // entry's key is the state and its value the VariantKey sent to the holder.
        blockStates.clear();
        // Raw types let the holder's model be stored against whatever key the state map holds; a
        // null model stored here still reads as the default through getState.
        for (Map.Entry entry : registry.getStateMap().entrySet())
        {
        	((Map) this.blockStates).put(entry.getKey(), this.provider.getModel((VariantKey) entry.getValue()));
        }
    }

    public BlockStateMapperRegistry getRegistry()
    {
        return this.registry;
    }

    /**
     * Forwards the blocks unchanged to registry.ignoreBlocks.
     */
    public void registerBlocks(Block ... blocks)
    {
        this.registry.ignoreBlocks(blocks);
    }
    
    /**
     * The registry is created first because registerDefaults writes into it; the identity map is
     * already empty from its field initializer.
     */
    public BlockStateMapper(BakedModelHolder modelManager)
    {
        this.registry = new BlockStateMapperRegistry();
        this.provider = modelManager;
        this.registerDefaults();
    }

    /**
     * Records a StateMapper for the block in the registry; the model map does not change until
     * refresh runs.
     */
    public void registerBlock(Block blockIn, StateMapper stateMapperIn)
    {
        this.registry.setStateMapper(blockIn, stateMapperIn);
    }

    /**
     * Never returns a stored null: a missing key, or a key mapped to null, yields the holder's
     * default model.
     */
    public WorldProvider2 getState(BlockState state)
    {
        WorldProvider2 ibakedmodel = this.blockStates.get(state);

        if (ibakedmodel == null)
        {
            ibakedmodel = this.provider.getDefaultModel();
        }

        return ibakedmodel;
    }

    public WorldProvider2 getModelForState(BlockState state) { return this.getState(state); }

    public WorldProvider2 getModel(BlockState state) { return this.getState(state); }

    public BakedModelHolder getModelHolder()
    {
        return this.provider;
    }

    private void registerDefaults()
    {
        // These blocks are handed to ignoreBlocks instead of being given a mapper; getIcon gives
        // thirteen of them fixed sprites when their model is missing.
        this.registerBlocks(ObjectRegistry.bfe, ObjectRegistry.bhs, ObjectRegistry.beQ, ObjectRegistry.bfR, ObjectRegistry.bhB, ObjectRegistry.bhA, ObjectRegistry.bfF, ObjectRegistry.bhE, ObjectRegistry.bfc, ObjectRegistry.bgO, ObjectRegistry.bhJ, ObjectRegistry.bgv, ObjectRegistry.bfX, ObjectRegistry.bfu, ObjectRegistry.bey, ObjectRegistry.bfV);
        // Each builder mapper names one property through setProperty, optionally with a suffix
        // from ArgStrings, or lists properties through ignoreProperties, or both;
        // PropertyStateMapperBuilder decides what these produce.
        this.registerBlock(ObjectRegistry.beR, (new PropertyStateMapperBuilder()).setProperty(TypeBlock.typeProperty).build());
        this.registerBlock(ObjectRegistry.bgS, (new PropertyStateMapperBuilder()).setProperty(BlockDoublePlant.variant).build());
        this.registerBlock(ObjectRegistry.bdZ, (new PropertyStateMapperBuilder()).setProperty(LeavesBlock.VARIANT).setSuffix(ArgStrings.strings[~0x1c75 & 0x17be]).ignoreProperties(BlockMushroom.growthPending, BlockMushroom.growable).build());
        this.registerBlock(ObjectRegistry.bec, (new PropertyStateMapperBuilder()).setProperty(NewLeavesBlock.VARIANT).setSuffix(ArgStrings.strings[0x7da & 0x38f]).ignoreProperties(BlockMushroom.growthPending, BlockMushroom.growable).build());
        this.registerBlock(ObjectRegistry.bfx, (new PropertyStateMapperBuilder()).ignoreProperties(SugarCaneBlock.AGE).build());
        this.registerBlock(ObjectRegistry.beu, (new PropertyStateMapperBuilder()).ignoreProperties(SugarCaneBlock3.AGE).build());
        this.registerBlock(ObjectRegistry.bfb, (new PropertyStateMapperBuilder()).ignoreProperties(BlockJukebox.hasRecord).build());
        this.registerBlock(ObjectRegistry.bgo, (new PropertyStateMapperBuilder()).ignoreProperties(SignalBlock.poweredProperty).build());
        this.registerBlock(ObjectRegistry.bhu, (new PropertyStateMapperBuilder()).setProperty(WallBlock.variant).setSuffix(ArgStrings.strings[~0x7c30 & 0x4f8b]).build());
        this.registerBlock(ObjectRegistry.beJ, (new PropertyStateMapperBuilder()).setProperty(BedBlock.bedType).ignoreProperties(BedBlock.facing).build());
        // Six blocks share this same rule of ignoring FenceGate.powered.
        this.registerBlock(ObjectRegistry.bgD, (new PropertyStateMapperBuilder()).ignoreProperties(FenceGate.powered).build());
        this.registerBlock(ObjectRegistry.bhr, (new PropertyStateMapperBuilder()).ignoreProperties(FenceGate.powered).build());
        this.registerBlock(ObjectRegistry.bfE, (new PropertyStateMapperBuilder()).ignoreProperties(FenceGate.powered).build());
        this.registerBlock(ObjectRegistry.bho, (new PropertyStateMapperBuilder()).ignoreProperties(FenceGate.powered).build());
        this.registerBlock(ObjectRegistry.bgA, (new PropertyStateMapperBuilder()).ignoreProperties(FenceGate.powered).build());
        this.registerBlock(ObjectRegistry.bgj, (new PropertyStateMapperBuilder()).ignoreProperties(FenceGate.powered).build());
        this.registerBlock(ObjectRegistry.beM, (new PropertyStateMapperBuilder()).ignoreProperties(TripwireBlock.DISARMED, TripwireBlock.POWERED).build());
        this.registerBlock(ObjectRegistry.bfG, (new PropertyStateMapperBuilder()).setProperty(BlockFlowerPot.variant).setSuffix(ArgStrings.strings[0x278c & 0x438e]).build());
        this.registerBlock(ObjectRegistry.beK, (new PropertyStateMapperBuilder()).setProperty(BlockFlowerPot.variant).setSuffix(ArgStrings.strings[0x78d & 0x33ef]).build());
        this.registerBlock(ObjectRegistry.bfB, (new PropertyStateMapperBuilder()).ignoreProperties(ExplosiveBlock.explodeProperty).build());
        this.registerBlock(ObjectRegistry.ben, (new PropertyStateMapperBuilder()).ignoreProperties(FireBlock.AGE).build());
        this.registerBlock(ObjectRegistry.beI, (new PropertyStateMapperBuilder()).ignoreProperties(RedstoneWire.power).build());
        // Seven blocks share this same rule of ignoring DoorBlock.powered.
        this.registerBlock(ObjectRegistry.bhq, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock.powered).build());
        this.registerBlock(ObjectRegistry.bgt, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock.powered).build());
        this.registerBlock(ObjectRegistry.bft, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock.powered).build());
        this.registerBlock(ObjectRegistry.bgH, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock.powered).build());
        this.registerBlock(ObjectRegistry.bfQ, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock.powered).build());
        this.registerBlock(ObjectRegistry.bgX, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock.powered).build());
        this.registerBlock(ObjectRegistry.beN, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock.powered).build());
        // Five blocks use WoodTypeBlock.woodTypeProperty, each with its own suffix string.
        this.registerBlock(ObjectRegistry.bhD, (new PropertyStateMapperBuilder()).setProperty(WoodTypeBlock.woodTypeProperty).setSuffix(ArgStrings.strings[~0x4c60 & 0x3ee]).build());
        this.registerBlock(ObjectRegistry.bfa, (new PropertyStateMapperBuilder()).setProperty(WoodTypeBlock.woodTypeProperty).setSuffix(ArgStrings.strings[0x27ff & ~0x7c70]).build());
        this.registerBlock(ObjectRegistry.bfk, (new PropertyStateMapperBuilder()).setProperty(WoodTypeBlock.woodTypeProperty).setSuffix(ArgStrings.strings[0x43d6 & 0x2399]).build());
        this.registerBlock(ObjectRegistry.bhv, (new PropertyStateMapperBuilder()).setProperty(WoodTypeBlock.woodTypeProperty).setSuffix(ArgStrings.strings[~0x7c6a & 0x1399]).build());
        this.registerBlock(ObjectRegistry.bfK, (new PropertyStateMapperBuilder()).setProperty(WoodTypeBlock.woodTypeProperty).setSuffix(ArgStrings.strings[0x39b & 0x1792]).build());
        this.registerBlock(ObjectRegistry.bgB, (new PropertyStateMapperBuilder()).setProperty(StoneBlock.VARIANT).build());
        this.registerBlock(ObjectRegistry.bgI, (new PropertyStateMapperBuilder()).setProperty(VariantBlock2.variant).build());
        this.registerBlock(ObjectRegistry.bgL, (new PropertyStateMapperBuilder()).setProperty(PlantVariantBlock.plantTypeProperty).build());
        this.registerBlock(ObjectRegistry.bgC, (new PropertyStateMapperBuilder()).ignoreProperties(DoorBlock2.OPEN).build());
        // These two read their property from the block instance itself, so ObjectRegistry must
        // already hold them when the constructor runs.
        this.registerBlock(ObjectRegistry.bfM, (new PropertyStateMapperBuilder()).setProperty(ObjectRegistry.bfM.getTypeProperty()).build());
        this.registerBlock(ObjectRegistry.bgy, (new PropertyStateMapperBuilder()).setProperty(ObjectRegistry.bgy.getTypeProperty()).build());
        this.registerBlock(ObjectRegistry.bfJ, (new PropertyStateMapperBuilder()).setProperty(AbstractShapeBlock.shapeProperty).setSuffix(ArgStrings.strings[0x239d & ~0x6c32]).build());
        this.registerBlock(ObjectRegistry.bgY, (new PropertyStateMapperBuilder()).setProperty(AbstractTypedBlock.typeProperty2).setSuffix(ArgStrings.strings[~0x7472 & 0x43af]).build());
        this.registerBlock(ObjectRegistry.bhm, (new PropertyStateMapperBuilder()).setProperty(CrystalBlock.VARIANT).setSuffix(ArgStrings.strings[~0x504c & 0x393]).build());
        this.registerBlock(ObjectRegistry.bfy, (new PropertyStateMapperBuilder()).setProperty(VariantBlock4.variantProperty).build());
        this.registerBlock(ObjectRegistry.bgT, (new PropertyStateMapperBuilder()).ignoreProperties(DispenserBlock.POWERED).build());
        this.registerBlock(ObjectRegistry.bex, (new PropertyStateMapperBuilder()).ignoreProperties(DropperBlock.POWERED).build());
        this.registerBlock(ObjectRegistry.bht, (new PropertyStateMapperBuilder()).setProperty(LogBlock.VARIANT).setSuffix(ArgStrings.strings[~0x786b & 0x3b6]).build());
        this.registerBlock(ObjectRegistry.bfU, (new PropertyStateMapperBuilder()).setProperty(NewLogBlock.VARIANT).setSuffix(ArgStrings.strings[0x3394 & 0x4397]).build());
        this.registerBlock(ObjectRegistry.bge, (new PropertyStateMapperBuilder()).setProperty(BlockFlowerPot.variant).setSuffix(ArgStrings.strings[0x4bd5 & ~0x6c4a]).build());
        this.registerBlock(ObjectRegistry.bhw, (new PropertyStateMapperBuilder()).setProperty(TriggeredBlock.VARIANT).setSuffix(ArgStrings.strings[0x3de & ~0x5848]).build());
        this.registerBlock(ObjectRegistry.bem, (new PropertyStateMapperBuilder()).setProperty(VariantBlock3.VARIANT).build());
        this.registerBlock(ObjectRegistry.bga, (new PropertyStateMapperBuilder()).ignoreProperties(BlockChest.powered).build());
        this.registerBlock(ObjectRegistry.bfT, (new PropertyStateMapperBuilder()).ignoreProperties(ItemStandBlock.LEVEL).build());
        // The last seven blocks get custom AbstractStateMapper subclasses, each given this mapper
        // as its outer reference.
        this.registerBlock(ObjectRegistry.bek, new FenceNameProvider(this));
        this.registerBlock(ObjectRegistry.bfg, new DefaultNameProvider(this));
        this.registerBlock(ObjectRegistry.bhe, new LinkedPropertyProvider(this));
        this.registerBlock(ObjectRegistry.bgq, new ReducedPropertyProvider(this));
        this.registerBlock(ObjectRegistry.bhz, new NamedPropertyProvider(this));
        this.registerBlock(ObjectRegistry.bgh, new FacingNameProvider(this));
        this.registerBlock(ObjectRegistry.beq, new HalfNameProvider(this));
    }

	/**
	 * Returns the same object as getModelHolder.
	 */
	public BakedModelHolder getProvider()
	{
		return provider;
	}
}
