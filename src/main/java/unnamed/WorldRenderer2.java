/*
 * Holds the render state of one 16-block cube at origin: per-layer vertex buffers, the compiled
 * RenderInfo, its current task and its globally drawn block entities. startCompile or
 * scheduleCompile creates a task under compileLock, replacing an unfinished one; rebuild fills a
 * fresh RenderInfo for a task, and setState installs a result under updateLock. setOrigin resets
 * all origin-derived state, and releaseBuffers ends use.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.lwjgl.opengl.GL11;

public class WorldRenderer2 {
	private final ReentrantLock compileLock = new ReentrantLock();
	private final ReentrantLock updateLock = new ReentrantLock();
	private ChunkRenderTask compileTask = null;
	private final Set tileEntities = Sets.newHashSet();
	public AxisAlignedBox bounds;
	private final FloatBuffer matrixBuffer = BufferAllocator.createFloatBuffer( 16);
	private final VertexBuffer[] buffers = new VertexBuffer[OffsetType.values().length];
	private int renderIndex = -1;
	private boolean visible = true;
	private World world;
	private final Vec3i[] neighborOffsets = new Vec3i[Direction2.DIRECTIONS.length];
	private final OffsetType[] tempLayers = new OffsetType[1];
	private final RenderGlobal compiler;
	private final boolean fancy;
	private Vec3i origin;
	private boolean dirty;
	public RenderInfo state = RenderInfo.EMPTY;
	private static final OffsetType[] LAYERS = OffsetType.values();

	public WorldRenderer2(World world, RenderGlobal compiler, Vec3i origin, int renderIndex) {
		this.fancy = DisplayManager.hasMultisampling();
		this.dirty = false;
		this.world = world;
		// compiler is set before setOrigin, which may read it; origin is still null here, so
		// setOrigin runs on construction.
		this.compiler = compiler;
		if(!origin.equals(this.getOrigin())) {
			this.setOrigin(origin);
		}

		// Without VBOs the buffer entries stay null, which releaseBuffers skips.
		if(GlCompat.isVboEnabled()) {
			for(int i = 0; i < OffsetType.values().length; ++i) {
				this.buffers[i] = new VertexBuffer(DefaultVertexFormats.blockVertexFormat);
			}
		}

	}

	public void rebuild(float x, float y, float z, ChunkRenderTask renderTask) {
		RenderInfo info = new RenderInfo();
		Vec3i origin = this.origin;
		Vec3i max = origin.addXYZ(16 - 1, 16 - 1, 16 - 1);
		RegionRenderCache compileTask;
		// Only the READY check and region capture happen under the task lock; block rendering runs
		// after it is released.
		renderTask.getLock().lock();

		try {
			if(renderTask.getState() != TaskState.READY) {
				return;
			}

			if(this.world == null) {
				return;
			}

			// The region cache has a one-block margin: origin (16, 0, 32) reads from (15, -1, 31)
			// to (32, 16, 48).
			compileTask = this.createCompileTask(this.world, origin.addXYZ(-1, -1, -1), max.addXYZ(1, 1, 1), 1);
			renderTask.setRenderInfo(info);
		} finally {
			renderTask.getLock().unlock();
		}

		ChunkVisibility visibility = new ChunkVisibility();
		HashSet tilesToRemove = Sets.newHashSet();
		// For a remote cache no cell is marked, so the visibility graph joins every face.
		if(!compileTask.isRemote()) {
			boolean[] usedRenderLayer = new boolean[LAYERS.length];
			BlockRenderer renderList = GameClient2.getInstance().getBlockRenderer();

			for(SubPos pos : SubPos.rangeOfSub(origin, max)) {
				BlockState state = compileTask.getBlockStateAt(pos);
				Block block = state.getBlock();
				// Only full cubes block the flood fill.
				if(block.isFullCube()) {
					visibility.markVisited(pos);
				}

				if(state.getBlock().isTransparent()) {
					BlockEntityBase tileEntity = compileTask.getBlockEntity(new Vec3i(pos));
					BlockEntityRenderer render = EntityRenderDispatcher.instance.getEntityRenderer(tileEntity);
					if(tileEntity != null && render != null) {
						info.addTileEntity(tileEntity);
						// Global renderers go into tilesToRemove, which becomes the section's new
						// global set below.
						if(render.isGlobalRenderer()) {
							tilesToRemove.add(tileEntity);
						}
					}
				}

				OffsetType[] layers = this.tempLayers;
				layers[0] = block.getOffsetType();

				for(int i = 0; i < layers.length; ++i) {
					OffsetType layer = this.resolveLayer(block, layers[i]);
					int ord = layer.ordinal();
					if(block.getRenderType() != -1) {
						VertexBuilder originPos = renderTask.getCompiledChunk().getBufferAt(ord);
						originPos.setSortMode(layer);
						// The first block in a layer begins its buffer with a -origin offset, so
						// vertices are stored relative to the section.
						if(!info.isLayerStarted(layer)) {
							info.setLayerStarted(layer);
							this.translateTo(originPos, origin);
						}

						// A layer counts as used if any block's onBlockAction returned true for
						// it.
						usedRenderLayer[ord] |= renderList.onBlockAction(state, pos, compileTask, originPos);
					}
				}
			}

			for(OffsetType layer : LAYERS) {
				if(usedRenderLayer[layer.ordinal()]) {
					// Marking non-empty before renderLayer matters: the translucent sort only runs
					// for a non-empty layer.
					info.setLayerNotEmpty(layer);
				}

				if(info.isLayerStarted(layer)) {
					if(DisplayManager.isGlDisplayActive()) {
						VertexBatch.convertQuads(renderTask.getCompiledChunk().getBuffer(layer));
					}

					this.renderLayer(layer, x, y, z, renderTask.getCompiledChunk().getBuffer(layer), info);
				}
			}
		}

		info.setVisibilityGraph(visibility.getVisibility());
		this.compileLock.lock();

		try {
			// Diffs old and new sets: old {A, B} and new {B, C} report A removed and C added, then
			// the stored set is replaced.
			HashSet added = Sets.newHashSet(tilesToRemove);
			HashSet removed = Sets.newHashSet(this.tileEntities);
			added.removeAll(this.tileEntities);
			removed.removeAll(tilesToRemove);
			this.tileEntities.clear();
			this.tileEntities.addAll(tilesToRemove);
			this.compiler.updateRenderers(removed, added);
		} finally {
			this.compileLock.unlock();
		}

	}

	private void renderLayer(OffsetType layer, float x, float y, float z, VertexBuilder buf, RenderInfo state) {
		// Sorts translucent quads against the camera position and keeps a snapshot so
		// renderOverlay can re-sort without a rebuild.
		if(layer == OffsetType.TRANSLUCENT && !state.isLayerEmpty(layer)) {
			buf.sortByDepth(x, y, z);
			state.setChunkState(buf.snapshot());
		}

		buf.end();
	}

	protected RegionRenderCache createCompileTask(World world, Vec3i min, Vec3i max, int subCount) {
		return new RegionRenderCache(world, min, max, subCount);
	}

	private boolean shouldMarkDirty() {
		return this.world instanceof World2 && ((World2) this.world).isDirtyWorld();
	}

	/**
	 * Cancels any unfinished task and returns a new REBUILD task.
	 */
	public ChunkRenderTask startCompile() {
		this.compileLock.lock();

		ChunkRenderTask task;
		try {
			this.cancelCompile();
			this.compileTask = new ChunkRenderTask(this, TaskType.REBUILD);
			task = this.compileTask;
		} finally {
			this.compileLock.unlock();
		}

		return task;
	}

	/**
	 * Returns true only when the index changes.
	 */
	public boolean setRenderIndex(int newIndex) {
		if(this.renderIndex == newIndex) {
			return false;
		}
		else {
			this.renderIndex = newIndex;
			return true;
		}
	}

	public VertexBuffer getBuffer(int layer) {
		return this.buffers[layer];
	}

	private void translateTo(VertexBuilder buf, Vec3i origin) {
		buf.begin(GL11.GL_QUADS, DefaultVertexFormats.blockVertexFormat);
		buf.setOffset((double)(-origin.getX()), (double)(-origin.getY()), (double)(-origin.getZ()));
	}

	public RenderInfo getState() {
		return this.state;
	}

	/**
	 * Stores a matrix scaling by 1.000001 between translations of -8 and +8 for applyMatrix; push
	 * and pop leave the current GL matrix unchanged.
	 */
	private void setupMatrix() {
		GlStateManager.pushMatrix();
		GlStateManager.loadIdentity();
		GlStateManager.enableNormalize();
		float f = 1.000001F;
		GlStateManager.translate(-8.0F, -8.0F, -8.0F);
		GlStateManager.scale(f, f, f);
		GlStateManager.translate(8.0F, 8.0F, 8.0F);
		GlStateManager.getFloat(GL11.GL_MODELVIEW_MATRIX, this.matrixBuffer);
		GlStateManager.disableNormalize();
		GlStateManager.popMatrix();
	}

	/** RenderGlobal's names: visible is "needs update", dirty is "player update". */
	public RenderInfo getRenderInfo() { return this.getState(); }

	public Vec3i getPosition() { return this.getOrigin(); }

	public boolean isNeedsUpdate() { return this.isVisible(); }

	public void setNeedsUpdate(boolean needsUpdate) { this.setVisible(needsUpdate); }

	public boolean isPlayerUpdate() { return this.isDirty(); }

	public boolean isVisible() {
		return this.visible;
	}

	private OffsetType resolveLayer(Block block, OffsetType type) {
		// With multisampling, CUTOUT_MIPPED becomes CUTOUT except for RedstoneWire and
		// SugarCaneBlock; without it, CUTOUT becomes CUTOUT_MIPPED.
		if(this.fancy) {
			if(type == OffsetType.CUTOUT_MIPPED) {
				if(block instanceof RedstoneWire) {
					return type;
				}

				if(block instanceof SugarCaneBlock) {
					return type;
				}

				type = OffsetType.CUTOUT;
			}
		} else if(type == OffsetType.CUTOUT) {
			type = OffsetType.CUTOUT_MIPPED;
		}

		return type;
	}

	public void resetState() {
		this.cancelCompile();
		this.state = RenderInfo.EMPTY;
	}

	/**
	 * Re-sorts the stored translucent snapshot for a new camera position: the buffer is begun
	 * again, loaded and passed to renderLayer, which sorts and snapshots it again.
	 */
	public void renderOverlay(float x, float y, float z, ChunkRenderTask renderTask) {
		RenderInfo info = renderTask.getRenderInfo();
		if(info.getChunkState() != null && !info.isLayerEmpty(OffsetType.TRANSLUCENT)) {
			VertexBuilder buf = renderTask.getCompiledChunk().getBuffer(OffsetType.TRANSLUCENT);
			this.translateTo(buf, this.origin);
			buf.load(info.getChunkState());
			this.renderLayer(OffsetType.TRANSLUCENT, x, y, z, buf, info);
		}

	}

	public Vec3i getOffset(Direction2 facing) {
		int index = facing.getIndex();
		// Cached per face on first use and cleared by setOrigin; the neighbor origin is 16 blocks
		// away.
		Vec3i result = this.neighborOffsets[index];
		if(result == null) {
			result = this.getOrigin().offsetBy(facing, 16);
			this.neighborOffsets[index] = result;
		}

		return result;
	}

	public Vec3i getNeighborOffset(Direction2 facing) {
		return this.getOffset(facing);
	}

	public Vec3i getOrigin() {
		return this.origin;
	}

	public ChunkRenderTask scheduleCompile() {
		this.compileLock.lock();

		ChunkRenderTask task;
		try {
			// Returns null while a task is SCHEDULED; otherwise an unfinished task is finished and
			// a RESORT task carrying the current state replaces it.
			if(this.compileTask == null || this.compileTask.getState() != TaskState.SCHEDULED) {
				if(this.compileTask != null && this.compileTask.getState() != TaskState.DONE) {
					this.compileTask.finish();
					this.compileTask = null;
				}

				this.compileTask = new ChunkRenderTask(this, TaskType.RESORT);
				this.compileTask.setRenderInfo(this.state);
				task = this.compileTask;
				return task;
			}

			task = null;
		} finally {
			this.compileLock.unlock();
		}

		return task;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public void setState(RenderInfo compiled) {
		this.updateLock.lock();

		try {
			this.state = compiled;
		} finally {
			this.updateLock.unlock();
		}

	}

	public ReentrantLock getCompileLock() {
		return this.compileLock;
	}

	/**
	 * compileLock is reentrant, so startCompile can call this while holding it.
	 */
	protected void cancelCompile() {
		this.compileLock.lock();

		try {
			if(this.compileTask != null && this.compileTask.getState() != TaskState.DONE) {
				this.compileTask.finish();
				this.compileTask = null;
			}
		} finally {
			this.compileLock.unlock();
		}

	}

	public void applyMatrix() {
		GlStateManager.multMatrix(this.matrixBuffer);
	}

	public void setVisible(boolean visibile) {
		this.visible = visibile;
		// Becoming visible sets dirty only for a World2 reporting dirty; becoming invisible always
		// clears it.
		if(this.visible) {
			if(this.shouldMarkDirty()) {
				this.dirty = true;
			}
		} else {
			this.dirty = false;
		}

	}

	public void setOrigin(Vec3i origin) {
		// Cancels the task and drops the compiled state before the origin changes.
		this.resetState();
		this.origin = origin;
		this.bounds = new AxisAlignedBox(origin, origin.addXYZ(16, 16, 16));
		this.setupMatrix();

		for(int i = 0; i < this.neighborOffsets.length; ++i) {
			this.neighborOffsets[i] = null;
		}

		if (ClientSettings.INSTANCE.buttonOne.getBooleanValue()) this.compiler.minecraft.gameOptions.chatManager.updateAnimation(this, origin);
	}

	public void releaseBuffers() {
		this.resetState();
		// Clearing world makes any later rebuild return at its null-world check.
		this.world = null;

		for(int i = 0; i < OffsetType.values().length; ++i) {
			if(this.buffers[i] != null) {
				this.buffers[i].deleteGlBuffer();
			}
		}

	}
}
