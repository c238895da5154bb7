/*
 * Renders blocks by the render type each block reports. Type 1 goes through the LayerRenderer,
 * type 2 is drawn as an item icon only by updateProgress, and type 3 looks up a baked model in the
 * shared BlockStateMapper and hands it to the BlockTracker. onBlockAction is the in-world path and
 * returns whether anything was drawn. updateProgress and renderBlock draw a lone block at a
 * brightness, and updateLayer redraws a type 3 block with a replacement sprite. Resource reloads
 * reach this class through applyTo, which reloads only the layer renderer.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class BlockRenderer implements ResourceListener
{
	private final LayerRenderer layerRenderer;

	private final BlockStateMapper blockStates;
	
    /**
     * Block icon renderer
     *  
     */
    private final BlockIconRenderer iconRenderer;
    
    private final GameSettings settings;
    
    private final BlockTracker tracker = new BlockTracker();

	/**
	 * Blocks that onBlockAction skips, drawing nothing and returning false, unless the showPlants
	 * option is enabled.
	 */
	private static final Set<Block> SPECIAL_BLOCKS = Sets.newHashSet(
			new Block[]
	{ ObjectRegistry.bgL, ObjectRegistry.beJ, ObjectRegistry.bgy, ObjectRegistry.bfM , ObjectRegistry.bfg});

	public BlockRenderer(BlockStateMapper provider, GameSettings settings)
	{
		this.iconRenderer = new BlockIconRenderer();
		this.layerRenderer = new LayerRenderer();
		this.blockStates = provider;
		this.settings = settings;
	}

	public boolean isRenderable(Block block, int prevRenderPass)
	{
		if (block == null)
		{
			return false;
		}
		// Only render type 2 counts, and a null block gives false rather than a
		// NullPointerException.
		return block.getRenderType() == 2;
	}
	
	public BlockStateMapper getBlockStates()
	{
		return blockStates;
	}

	public BlockStateMapper getBlockModels()
	{
		return this.getBlockStates();
	}

	public BlockStateMapper getBlockModelShapes() { return this.getBlockStates(); }

	public BlockStateMapper getTextureMap() { return this.getBlockStates(); }
	
	public BlockTracker getTracker()
	{
		return tracker;
	}
	
	public WorldProvider2 getStateFor(BlockState state, WorldView access, Vec3i pos)
	{
		Block block = state.getBlock();
		// World type Climate.SIXTH skips the actual-state step; elsewhere an exception from
		// getActualState is swallowed and the stored state is used as given.
		if (access.getWorldType() != Climate.SIXTH)
		{
			try
			{
				state = block.getActualState(state, access, pos);
			}
			catch (Exception e)
			{
			}
		}
		WorldProvider2 model = blockStates.getState(state);
		// With a position and settings.autoJump on, a WeightedModel is reduced to one variant
		// picked from a value derived from the position.
		if (pos != null && settings.autoJump && model instanceof WeightedModel)
		{
        	model = ((WeightedModel)model).select(MathHelper.getPositionRandom(pos));
		}
		return model;
	}
	
	/**
	 * Updates the layer of this specified blockstate.
	 *  
	 * @param state The state.
	 * @param position The position. 
	 * @param sprite The sprite to override it with.
	 * @param access The blockaccess.
	 */
	public void addBlockBreakEffect(BlockState state, Vec3i position, AtlasSprite sprite, WorldView access) { this.updateLayer(state, position, sprite, access); }

	public void updateLayer(BlockState state, Vec3i position, AtlasSprite sprite, WorldView access)
	{
		Block block = state.getBlock();
		// Only render type 3 blocks are redrawn; unlike getStateFor, exceptions from
		// getActualState propagate here and no weighted variant is picked.
		if (block.getRenderType() == 3)
		{
			state = block.getActualState(state, access, position);
			WorldProvider2 model = blockStates.getState(state);
			// The model is rebuilt around the given sprite and rendered into the shared context's
			// buffer rather than a buffer from the caller.
			WorldProvider2 custom = new ModelBuilder(model, sprite).build();
			tracker.renderTracked(access, custom, state, position, RenderContext.getSharedContext().getBuffer());
		}
	}
	
	@Override
	public void applyTo(ResourceProvider provider)
	{
		layerRenderer.reload();
	}
	
	public void updateProgress(BlockState state, float progress)
	{
		int i = state.getBlock().getRenderType();
		switch (i)
		{
		case 1:
			break;
		case 2:
			this.iconRenderer.drawIcon(state.getBlock(), progress);
			break;
		case -1:
			break;
		case 3:
			// With a null position, getStateOrDefault never picks a weighted variant, so a lone
			// block gets the unselected model.
			WorldProvider2 model = getStateOrDefault(state, null);
			tracker.renderProgress(model, state, progress, true);
		}
	}
    
	public boolean onBlockAction(BlockState state, Vec3i position, WorldView access, VertexBuilder buffer)
	{
		Block block = state.getBlock();
		if (settings.game.gameOptions.config.options.showPlants.isEnabled() || !SPECIAL_BLOCKS.contains(block))
		{
			try
			{
				int i = state.getBlock().getRenderType();
				if (i == -1)
				{
					return false;
				}
				switch (i)
				{
				case 1:
					boolean flag = false;
					// When a GL display is active, the buffer gets a vertex key for this state
					// before drawing and is popped after; the type 3 branch does the same.
					if(DisplayManager.isGlDisplayActive())
						VertexBatch.pushVertexKey(state, buffer);
					flag |= this.layerRenderer.renderBlock(access, state, position, buffer);
					if(DisplayManager.isGlDisplayActive())
						VertexBatch.popState(buffer);
					return flag;
				case 2:
					return false;
				case 3:
					// Unlike updateProgress, this path resolves the actual state and a
					// position-picked weighted variant through getStateFor.
					WorldProvider2 model = getStateFor(state, access, position);
					if(DisplayManager.isGlDisplayActive())
						VertexBatch.pushVertexKey(state, buffer);
					boolean flag2 = tracker.renderTracked(access, model, state, position, buffer);
					if(DisplayManager.isGlDisplayActive())
						VertexBatch.popState(buffer);
					return flag2;
				}
				return false;
			}
			catch (Throwable throwable)
			{
				// Any failure while rendering becomes a crash report carrying the position, block
				// and metadata, rethrown as ReportedException.
				CrashReport crashreport = CrashReport.fromThrowable(throwable, ClassNameTable.strings[
						0x4369 & ~0x7c9c]);
				CrashCategory.addEntityDetails(crashreport.addSection(ClassNameTable.strings[
						0x762 & 0x13fa]), position, state.getBlock(), state.getBlock().getMetaFromState(state));
				throw new ReportedException(crashreport);
			}
		}
		return false;
	}
	
	/**
	 * Gets the model for the state; for weighted models a variant is picked
	 * from the position when a position is given and the setting is enabled.
	 */
	private WorldProvider2 getStateOrDefault(BlockState state, Vec3i pos)
	{
		WorldProvider2 model = blockStates.getState(state);
		
		if (pos != null && settings.autoJump && model instanceof WeightedModel)
		{
        	// Pick a random model based off the location
        	model = ((WeightedModel)model).select(MathHelper.getPositionRandom(pos));
		}
		return model;
	}

	/**
	 * Draws a block on its own (carried, in a minecart) at the given brightness.
	 */
	public void renderBlock(BlockState state, float brightness)
	{
		// The brightness reaches drawIcon as the grey colour for type 2, and reaches
		// tracker.renderProgress as the progress for type 3.
		this.updateProgress(state, brightness);
	}
}
