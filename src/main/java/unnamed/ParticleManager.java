/*
 * Holds the client's particles in a 4×2 grid of lists, indexed by render layer and by whether a
 * particle's alpha is exactly 1. addParticle feeds the grid, directly or through factories looked
 * up by id in spawnParticle. tick advances every particle and entity emitter and drops dead ones.
 * renderParticles draws layers 0 to 2 with a layer-specific texture and depth writes per list, and
 * renderLit writes layer 3. Failures while ticking or rendering are rethrown as crash reports with
 * the particle and layer attached, and resetWorld empties everything when the world changes.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.lwjgl.opengl.GL11;

public class ParticleManager {
    private final Random random;
    /**
     * Bound for layers 0 and 2 in renderParticles; layer 1 uses SpriteAtlas's atlas instead.
     */
    private static final ResourceLocation particleTexture = new ResourceLocation(Strings.strings[0x7676 & ~0x7ead]);
    /**
     * Maps a boxed particle id to its factory; filled in the constructor and overwritten per id by
     * registerFactory.
     */
    private final Map factories;
    /**
     * Indexed [render layer 0-3][0 for particles whose alpha isn't exactly 1, 1 for the rest];
     * each list keeps insertion order, so index 0 holds the oldest particle.
     */
    private final List[][] particleLayers;
    private final TextureManager textureManager;
    /**
     * Passed to every factory and new particle; replaced by resetWorld.
     */
    protected World world;
    /**
     * Entity-bound emitters, ticked after the particles on each tick and dropped once isDead is
     * set.
     */
    private final List entityEmitters;

    // A cloud particle at an already occupied position only renews the existing one.
    private boolean tryMerge(final Particle2 particle, final List<Particle2> particles) {
        // Matching needs exact double equality on all three coordinates and scans only the one
        // list the new particle would join; resetting age restarts the existing particle's life,
        // and returning true stops addParticle from adding the newcomer.
        for (final Particle2 other : particles) {
            if (other instanceof BlockCloudParticle && particle.posX == other.posX && particle.posY == other.posY && particle.posZ == other.posZ) {
                other.age = 0;
                return true;
            }
        }
        return false;
    }

    public void tick() {
        for (int layer = 0; layer < 4; ++layer) {
            tickLayer(layer);
        }
        // Dead emitters are collected and removed after the loop, since removing from the list
        // during the for-each would throw ConcurrentModificationException.
        ArrayList arraylist = Lists.newArrayList();
        for (ParticleEmitter2 particleemitter : (List<ParticleEmitter2>) entityEmitters) {
            particleemitter.tick();
            if (particleemitter.isDead) {
                arraylist.add(particleemitter);
            }
        }
        entityEmitters.removeAll(arraylist);
    }
    public String getDebugString() {
        // Counts particles in all eight lists; emitters are not included.
        int count = 0;
        for (int layer = 0; layer < 4; ++layer) {
            for (int listIndex = 0; listIndex < 2; ++listIndex) {
                count += particleLayers[layer][listIndex].size();
            }
        }
        return Strings2.strings[0x310 & ~0x7f20] + count;
    }

    public void renderLit(Entity entity, float partialTicks) {
        // Billboard axes here come from the entity's own yaw and pitch, converted from degrees to
        // radians by π/180, rather than from ActiveRenderInfo.
        float rotationX = MathHelper.cos(entity.rotationYaw * 0.017453292f);
        float rotationZ = MathHelper.sin(entity.rotationYaw * 0.017453292f);
        float rotationYZ = -rotationZ * MathHelper.sin(entity.rotationPitch * 0.017453292f);
        float rotationXZ = rotationX * MathHelper.sin(entity.rotationPitch * 0.017453292f);
        float rotationY = MathHelper.cos(entity.rotationPitch * 0.017453292f);
        // Only layer 3 is drawn here, both of its lists, into the shared buffer; this method
        // neither begins nor uploads that buffer.
        for (int listIndex = 0; listIndex < 2; ++listIndex) {
            final List list = this.particleLayers[3][listIndex];
            if (!list.isEmpty()) {
                final RenderContext shared = RenderContext.getSharedContext();
                final VertexBuilder buffer = shared.getBuffer();
                for (int index = 0; index < list.size(); ++index) {
                    final Particle2 particle2 = (Particle2) list.get(index);
                    particle2.render(buffer, entity, partialTicks, rotationX, rotationY, rotationZ, rotationYZ, rotationXZ);
                }
            }
        }
    }


    public void renderParticles(final Entity entity, final float partialTicks) {
        final float x = ActiveRenderInfo.getRotationX();
        final float z = ActiveRenderInfo.getRotationZ();
        final float yz = ActiveRenderInfo.getRotationYZ();
        final float xz = ActiveRenderInfo.getRotationXZ();
        final float y = ActiveRenderInfo.getRotationY();
        // Camera position is interpolated like a particle's, e.g. lastTickPosX 10, posX 11 and
        // partialTicks 0.25 give 10.25; particles subtract these statics from their own position
        // when rendering.
        Particle2.cameraX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        Particle2.cameraY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        Particle2.cameraZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        GlStateManager.enableBlend();
        // 0.003921569 is 1/255, so only fully transparent pixels are discarded.
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.alphaFunc(GL11.GL_GREATER, 0.003921569f);
        // Layers 0 to 2 are drawn here; layer 3 is left to renderLit.
        for (int i = 0; i < 3; ++i) {
            final int prevI = i;
            for (int j = 0; j < 2; ++j) {
                // An empty list causes no state change and no draw call.
                if (!this.particleLayers[prevI][j].isEmpty()) {
                    switch (j) {
                        case 0: {
                            // Particles with partial alpha are drawn without writing depth, so
                            // they don't hide anything drawn after them; opaque ones write depth
                            // as usual.
                            GlStateManager.depthMask(false);
                            break;
                        }
                        case 1: {
                            GlStateManager.depthMask(true);
                            break;
                        }
                    }
                    switch (prevI) {
                        case 1: {
                            // Layer 1 particles take their sprites from this atlas, as
                            // BlockCloudParticle does.
                            this.textureManager.bindTexture(SpriteAtlas.atlasLocation);
                            break;
                        }
                        default: {
                            this.textureManager.bindTexture(particleTexture);
                            break;
                        }
                    }
                    GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
                    final RenderContext shared = RenderContext.getSharedContext();
                    final VertexBuilder buffer = shared.getBuffer();
                    // Each particle's render must emit exactly four vertices.
                    buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorLightFormat);
                    for (int k = 0; k < this.particleLayers[prevI][j].size(); ++k) {
                        final Particle2 particle = (Particle2) this.particleLayers[prevI][j].get(k);
                        // Any Throwable from a particle's render, errors included, becomes a
                        // ReportedException carrying the particle and its layer.
                        try {
                            particle.render(buffer, entity, partialTicks, x, y, z, yz, xz);
                        } catch (Throwable throwable) {
                            final CrashReport crashreport2 = CrashReport.fromThrowable(throwable, Strings.strings[~0xeae & 0x7a]);
                            final CrashCategory crashreport3 = crashreport2.addSection(Strings.strings[0x40d5 & ~0x5086]);
                            crashreport3.addDetail(Strings.strings[0x6f & 0x24de], new ParticleDetail(this, particle));
                            crashreport3.addDetail(Strings.strings[~0x7fa0 & 0x50cf], new IndexLabel(this, prevI));
                            throw new ReportedException(crashreport2);
                        }
                    }
                    // Each non-empty list is uploaded as one batch after all of its particles have
                    // added their vertices.
                    shared.uploadBuffer();
                }
            }
        }
        // GL state is put back to depth writes on, blending off and an alpha threshold of 0.1.
        GlStateManager.depthMask(true);
        GlStateManager.disableBlend();
        GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1f);
    }
    /**
     * Spawns one dust particle on the struck face of the block at pos; blocks whose render type is
     * -1 get none.
     */
    public void addHitEffects(final Vec3i pos, final Direction2 direction) {
        final BlockState iblockstate = this.world.getBlockState(pos);
        final Block block = iblockstate.getBlock();
        if (block.getRenderType() == -1) {
            return;
        }
        final int blockX = pos.getX();
        final int blockY = pos.getY();
        final int blockZ = pos.getZ();
        final float inset = 0.1f;
        // Picks a random point inside the block's bounds, kept 0.1 away from each side; for a full
        // block at blockX 5 the range is 5.1 up to 5.9.
        double particleX = blockX + this.random.nextDouble() * (block.getMaxX() - block.getMinX() - inset * 2.0f) + inset + block.getMinX();
        double particleY = blockY + this.random.nextDouble() * (block.getMaxY() - block.getMinY() - inset * 2.0f) + inset + block.getMinY();
        double particleZ = blockZ + this.random.nextDouble() * (block.getMaxZ() - block.getMinZ() - inset * 2.0f) + inset + block.getMinZ();
        // The axis of the hit face is then set 0.1 outside that face, e.g. UP on a full block at
        // blockY 64 gives particleY 65.1.
        if (direction == Direction2.DOWN) {
            particleY = blockY + block.getMinY() - inset;
        }
        if (direction == Direction2.UP) {
            particleY = blockY + block.getMaxY() + inset;
        }
        if (direction == Direction2.NORTH) {
            particleZ = blockZ + block.getMinZ() - inset;
        }
        if (direction == Direction2.SOUTH) {
            particleZ = blockZ + block.getMaxZ() + inset;
        }
        if (direction == Direction2.WEST) {
            particleX = blockX + block.getMinX() - inset;
        }
        if (direction == Direction2.EAST) {
            particleX = blockX + block.getMaxX() + inset;
        }
        // The particle starts still and then goes through setPosAndTint, scaleMotion(0.2f) and
        // scale(0.6f) before it is added.
        this.addParticle(new BlockDustParticle(this.world, particleX, particleY, particleZ, 0.0, 0.0, 0.0, iblockstate).setPosAndTint(pos).scaleMotion(0.2f).scale(0.6f));
    }

    /**
     * Returns null when no factory is registered for the id or the factory returns null; otherwise
     * the particle is returned even if addParticle then drops it, as happens to a SparkParticle
     * while lighting is disabled.
     */
    public Particle2 spawnParticle(final int particleId, final double posX, final double posY, final double posZ, final double xSpeed, final double ySpeed, final double zSpeed, final int... integers) {
        final ParticleFactory2 iparticlefactory = (ParticleFactory2) this.factories.get(particleId);
        if (iparticlefactory != null) {
            final Particle2 particle = iparticlefactory.createParticle(particleId, this.world, posX, posY, posZ, xSpeed, ySpeed, zSpeed, integers);
            if (particle != null) {
                this.addParticle(particle);
                return particle;
            }
        }
        return null;
    }

    public Particle2 spawnEffectParticle(final int particleId, final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ, final int... parameters) { return this.spawnParticle(particleId, x, y, z, motionX, motionY, motionZ, parameters); }

    public void addBlockDestroyEffects(final BlockPos pos, final BlockState state) { this.addDestroyEffects(new Vec3i(pos), state); }

    /** A firework burst (World2.onExplosion): a particle that sets off sparks. */
    public void addExplosion(final Particle2 particle) { this.addParticle(particle); }

    /**
     * getRenderLayer must return 0 to 3, since it indexes the first dimension of particleLayers
     * directly.
     */
    public void addParticle(final Particle2 particle) {
        if (particle == null) {
            return;
        }
        if (particle instanceof SparkParticle && !DisplayManager.isLightingEnabled()) {
            return;
        }
        final int renderLayer = particle.getRenderLayer();
        // Only an alpha of exactly 1.0f counts as opaque; 0.99f lands in list 0.
        final int layer = (particle.getAlpha() != 1.0f) ? 0 : 1;
        // Once a list reaches the maxParticles setting, one oldest particle is evicted per add, so
        // a full list stays at that size.
        if (this.particleLayers[renderLayer][layer].size() >= GameClient.getInstance().worldSession.settings.maxParticles.getValue()) {
            this.particleLayers[renderLayer][layer].remove(0);
        }
        // Non-cloud particles are always added; a BlockCloudParticle is added only when tryMerge
        // finds none already at its position.
        if (!(particle instanceof BlockCloudParticle) || !tryMerge(particle, this.particleLayers[renderLayer][layer])) {
            this.particleLayers[renderLayer][layer].add(particle);
        }
    }

    /**
     * A later registration under the same id replaces the earlier factory; SmokeParticleFactory
     * serves two ids.
     */
    private void registerFactories() {
        this.registerFactory(ParticleType.EXPLOSION_NORMAL.getId(), new DustParticleFactory());
        this.registerFactory(ParticleType.WATER_BUBBLE.getId(), new BubbleParticleFactory());
        this.registerFactory(ParticleType.WATER_SPLASH.getId(), new SplashParticleFactory());
        this.registerFactory(ParticleType.WATER_WAKE.getId(), new FishWakeParticleFactory());
        this.registerFactory(ParticleType.WATER_DROP.getId(), new RainParticleFactory());
        this.registerFactory(ParticleType.SUSPENDED.getId(), new SuspendParticleFactory());
        this.registerFactory(ParticleType.SUSPENDED_DEPTH.getId(), new SmokeParticleFactory());
        this.registerFactory(ParticleType.CRIT.getId(), new CritParticleFactory());
        this.registerFactory(ParticleType.CRIT_MAGIC.getId(), new MagicCritParticleFactory());
        this.registerFactory(ParticleType.SMOKE_NORMAL.getId(), new NormalSmokeParticleFactory());
        this.registerFactory(ParticleType.SMOKE_LARGE.getId(), new LargeSmokeParticleFactory());
        this.registerFactory(ParticleType.SPELL.getId(), new SpellParticleFactory());
        this.registerFactory(ParticleType.SPELL_INSTANT.getId(), new InstantSpellParticleFactory());
        this.registerFactory(ParticleType.SPELL_MOB.getId(), new MobSpellParticleFactory());
        this.registerFactory(ParticleType.SPELL_MOB_AMBIENT.getId(), new AmbientMobSpellParticleFactory());
        this.registerFactory(ParticleType.SPELL_WITCH.getId(), new WitchSpellParticleFactory());
        this.registerFactory(ParticleType.DRIP_WATER.getId(), new WaterDripParticleFactory());
        this.registerFactory(ParticleType.DRIP_LAVA.getId(), new LavaDripParticleFactory());
        this.registerFactory(ParticleType.VILLAGER_ANGRY.getId(), new AngryVillagerParticleFactory());
        this.registerFactory(ParticleType.VILLAGER_HAPPY.getId(), new GlowParticleFactory());
        this.registerFactory(ParticleType.TOWN_AURA.getId(), new SmokeParticleFactory());
        this.registerFactory(ParticleType.NOTE.getId(), new NoteParticleFactory());
        this.registerFactory(ParticleType.PORTAL.getId(), new PortalParticleFactory());
        this.registerFactory(ParticleType.ENCHANTMENT_TABLE.getId(), new ConvergingParticleFactory());
        this.registerFactory(ParticleType.FLAME.getId(), new FlameParticleFactory());
        this.registerFactory(ParticleType.LAVA.getId(), new LavaParticleFactory());
        this.registerFactory(ParticleType.FOOTSTEP.getId(), new FootstepParticleFactory());
        this.registerFactory(ParticleType.CLOUD.getId(), new CloudParticleFactory());
        this.registerFactory(ParticleType.REDSTONE.getId(), new RedstoneParticleFactory());
        this.registerFactory(ParticleType.SNOWBALL.getId(), new SnowballParticleFactory());
        this.registerFactory(ParticleType.SNOW_SHOVEL.getId(), new SnowShovelParticleFactory());
        this.registerFactory(ParticleType.SLIME.getId(), new SlimeParticleFactory());
        this.registerFactory(ParticleType.HEART.getId(), new HeartParticleFactory());
        this.registerFactory(ParticleType.BARRIER.getId(), new BlockCloudParticleFactory());
        this.registerFactory(ParticleType.ITEM_CRACK.getId(), new ItemCrackParticleFactory());
        this.registerFactory(ParticleType.BLOCK_CRACK.getId(), new TerrainParticleFactory());
        this.registerFactory(ParticleType.BLOCK_DUST.getId(), new BlockDustParticleFactory());
        this.registerFactory(ParticleType.EXPLOSION_HUGE.getId(), new HugeExplosionParticleFactory());
        this.registerFactory(ParticleType.EXPLOSION_LARGE.getId(), new LargeExplosionParticleFactory());
        this.registerFactory(ParticleType.FIREWORKS_SPARK.getId(), new GenericParticleFactory());
        this.registerFactory(ParticleType.MOB_APPEARANCE.getId(), new MobAppearanceParticleFactory());
    }

    /**
     * Air gives no particles; any other block gives 64, one at the centre of each cell of a 4×4×4
     * grid, using the state from getActualState.
     */
    public void addDestroyEffects(final Vec3i pos, final BlockState state) {
        boolean notAir = state.getBlock().getMaterial() != Material2.AIR;
        if (notAir) {
            final BlockState iblockstate = state.getBlock().getActualState(state, this.world, pos);
            final int cellsPerAxis = 4;
            for (int cellX = 0; cellX < cellsPerAxis; ++cellX) {
                for (int cellY = 0; cellY < cellsPerAxis; ++cellY) {
                    for (int cellZ = 0; cellZ < cellsPerAxis; ++cellZ) {
                        // Cell centres sit at 0.125, 0.375, 0.625 and 0.875 inside the block;
                        // motion is the offset from the block centre, so cell 0 moves at -0.375
                        // and cell 3 at 0.375, pushing pieces outward.
                        final double particleX = pos.getX() + (cellX + 0.5) / cellsPerAxis;
                        final double particleY = pos.getY() + (cellY + 0.5) / cellsPerAxis;
                        final double particleZ = pos.getZ() + (cellZ + 0.5) / cellsPerAxis;
                        this.addParticle(new BlockDustParticle(this.world, particleX, particleY, particleZ, particleX - pos.getX() - 0.5, particleY - pos.getY() - 0.5, particleZ - pos.getZ() - 0.5, iblockstate).setPosAndTint(pos));
                    }
                }
            }
        }
    }

    public void registerFactory(final int particleId, final ParticleFactory2 factory) {
        this.factories.put(particleId, factory);
    }

    /**
     * Moves the particle from the partial-alpha list to the opaque list of any layer that holds
     * it; nothing happens if it isn't found.
     */
    public void promoteParticle(final Particle2 particle) {
        this.moveParticle(particle, 0, 1);
    }

    /**
     * Dead particles are gathered during the pass and removed afterwards, so indices stay valid
     * while ticking.
     */
    private void tickParticleList(final List list) {
        final ArrayList dead = Lists.newArrayList();
        for (int i = 0; i < list.size(); ++i) {
            final Particle2 particle = (Particle2) list.get(i);
            this.tickParticle(particle);
            if (particle.isDead) {
                dead.add(particle);
            }
        }
        list.removeAll(dead);
    }

    /**
     * The 4×2 grid is built before registerFactories runs.
     */
    public ParticleManager(final World world, final TextureManager textureManager) {
        this.random = new Random();
        this.factories = Maps.newHashMap();
        this.particleLayers = new List[4][];
        this.entityEmitters = Lists.newArrayList();
        this.world = world;
        this.textureManager = textureManager;
        for (int i = 0; i < 4; ++i) {
            this.particleLayers[i] = new List[2];
            for (int j = 0; j < 2; ++j) {
                this.particleLayers[i][j] = Lists.newArrayList();
            }
        }
        this.registerFactories();
    }

    private void tickLayer(final int index) {
        for (int i = 0; i < 2; ++i) {
            this.tickParticleList(particleLayers[index][i]);
        }
    }

    public void addEmitter(final Entity entity, final ParticleType particlesParticleType) {
        entityEmitters.add(new ParticleEmitter2(world, entity, particlesParticleType));
    }

    // The client's names for the calls above (ClientPlayer, GameClient2).
    public void spawnParticle(final Entity entity, final ParticleType type) { this.addEmitter(entity, type); }

    public void addBlockHitEffects(final BlockPos pos, final Direction2 side) { this.addHitEffects(new Vec3i(pos), side); }

    public void updateEffects() { this.tick(); }

    public void clearEffects(final World world) { this.resetWorld(world); }

    /**
     * Switches to the new world and drops every particle and emitter, so nothing from the old
     * world is ticked or drawn.
     */
    public void resetWorld(final World world) {
        this.world = world;
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 2; ++j) {
                particleLayers[i][j].clear();
            }
        }
        this.entityEmitters.clear();
    }

    /**
     * Inverse of promoteParticle: moves the particle from the opaque list to the partial-alpha
     * list.
     */
    public void demoteParticle(final Particle2 particle) {
        this.moveParticle(particle, 1, 0);
    }

    /**
     * Every layer is searched, so a particle present in several layers is moved in each; contains
     * and remove compare with equals.
     */
    private void moveParticle(final Particle2 particle, final int from, final int to) {
        for (int i = 0; i < 4; ++i) {
            if (this.particleLayers[i][from].contains(particle)) {
                this.particleLayers[i][from].remove(particle);
                this.particleLayers[i][to].add(particle);
            }
        }
    }

    /**
     * A failure during tick is rethrown as a ReportedException with the particle and its render
     * layer attached.
     */
    private void tickParticle(final Particle2 particle) {
        try {
            particle.tick();
        } catch (Throwable throwable) {
            final CrashReport crashreport2 = CrashReport.fromThrowable(throwable, Strings.strings[0x486c & 0x144c]);
            final CrashCategory crashreport3 = crashreport2.addSection(Strings.strings[0x464d & ~0x5f82]);
            final int renderLayer = particle.getRenderLayer();
            crashreport3.addDetail(Strings.strings[~0x7f31 & 0x685f], new ParticleInfo(this, particle));
            crashreport3.addDetail(Strings.strings[0xd4f & 0x4f], new LayerLabel(this, renderLayer));
            throw new ReportedException(crashreport2);
        }
    }
}
