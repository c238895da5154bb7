/*
 * Simulates an explosion in two phases that share the affected-block list. calculateExplosion
 * casts rays from the center to collect blocks whose blast strength outlasts their resistance. It
 * then damages and pushes nearby entities and records each damageable player's knockback.
 * finishExplosion plays the sound and particles, removes the collected blocks with a chance to
 * drop them, and may set fire on cleared spots. It acts only on positions already in the list, so
 * calculateExplosion or the list-taking constructor must fill it first.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Explosion {
    /**
     * For a PrimedBlockEntity source it returns getBlockType(); for a LivingEntity source it
     * returns the source itself; otherwise it returns null.
     */
    public LivingEntity getExplodingEntity() {
        return source == null ? null : source instanceof PrimedBlockEntity ? ((PrimedBlockEntity)source).getBlockType() : (source instanceof LivingEntity ? (LivingEntity)source : null);
    }

    private final boolean destroysBlocks;

    public Map<PlayerEntity, Vec3> getAffectedEntityMotion() {
        return this.affectedEntityMotion;
    }

    private final double centerZ;
    private final boolean createsFire;
    private final World world;
    /**
     * Filled by calculateExplosion or a constructor, and returned live by
     * getAffectedBlockPositions.
     */
    private final List<BlockPos> affectedBlocks = Lists.newArrayList();
    private final float radius;

    /**
     * Per-player knockback from calculateExplosion, before protection reduction, kept only for
     * players whose damage is not disabled.
     */
    private final Map<PlayerEntity, Vec3> affectedEntityMotion = Maps.newHashMap();
    private final Random random = new Random();

    private final Entity source;

    /**
     * Clearing before finishExplosion keeps the sound and particles but removes no blocks and
     * places no fire.
     */
    public void clearAffectedBlocks() {
        this.affectedBlocks.clear();
    }

    private final double centerY;
    private final double centerX;

    public Explosion(World world, Entity source, double x, double y, double z, float radius, boolean createsFire, boolean destroysBlocks, List<BlockPos> affectedBlocks) {
        this(world, source, x, y, z, radius, createsFire, destroysBlocks);
        this.affectedBlocks.addAll(affectedBlocks);
    }

    public Explosion(World world, Entity source, double x, double y, double z, float radius, List<BlockPos> affectedBlocks) {
        this(world, source, x, y, z, radius, false, true, affectedBlocks);
    }

    public void finishExplosion(boolean spawnParticles) {
        // Volume is 4. Pitch is (1 + (a - b) * 0.2) * 0.7 with a and b in [0, 1), so it lies
        // between 0.56 and 0.84.
        this.world.playSound(this.centerX, this.centerY, this.centerZ, Strings.strings[~0x461b & 0x6e6], 4.0F, (1.0F + (this.world.random.nextFloat() - this.world.random.nextFloat()) * 0.2F) * 0.7F);
        // The huge particle needs a radius of at least 2 and block destruction; every other case
        // shows the large one.
        if (this.radius >= 2.0F && this.destroysBlocks) {
            this.world.spawnParticle(ParticleType.EXPLOSION_HUGE, this.centerX, this.centerY, this.centerZ, 1.0D, 0.0D, 0.0D);
        } else {
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.centerX, this.centerY, this.centerZ, 1.0D, 0.0D, 0.0D);
        }

        if (this.destroysBlocks) {
            for (BlockPos pos : this.affectedBlocks) {
                Block block = this.world.getBlockState(pos).getBlock();
                if (spawnParticles) {
                    double x = (pos.getX() + this.world.random.nextFloat());
                    double y = (pos.getY() + this.world.random.nextFloat());
                    double z = (pos.getZ() + this.world.random.nextFloat());
                    double dx = x - this.centerX;
                    double dy = y - this.centerY;
                    double dz = z - this.centerZ;
                    double len = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= len;
                    dy /= len;
                    dz /= len;
                    // Closer blocks give faster particles: at len equal to radius the factor is
                    // 0.5 / 1.1, about 0.45. A random multiplier from 0.3 to 1.3 then scales it.
                    double density = 0.5D / (len / this.radius + 0.1D);
                    density *= (this.world.random.nextFloat() * this.world.random.nextFloat() + 0.3F);
                    dx *= density;
                    dy *= density;
                    dz *= density;
                    this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, (x + this.centerX * 1.0D) / 2.0D, (y + this.centerY * 1.0D) / 2.0D, (z + this.centerZ * 1.0D) / 2.0D, dx, dy, dz);
                    this.world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, dx, dy, dz);
                }

                if (block.getMaterial() != Material2.AIR) {
                    if (block.canPlaceInWorld(this)) {
                        // Reads the state before the next line replaces it with air; the drop
                        // chance is 1/radius, so 0.25 at radius 4.
                        block.dropBlockAsItemWithChance(this.world, pos, this.world.getBlockState(pos), 1.0F / this.radius, 0);
                    }

                    this.world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
                    // Called on the block captured before removal, once its position already holds
                    // air.
                    block.onBlockExploded(this.world, pos, this);
                }
            }
        }

        if (this.createsFire) {
            for (BlockPos pos : this.affectedBlocks) {
                // Runs after destruction, so cleared positions count as air; each one above a
                // normal cube catches fire with chance one in three.
                if (this.world.getBlockState(pos).getBlock().getMaterial() == Material2.AIR && this.world.getBlockState(pos.down()).getBlock().isNormalCube() && this.random.nextInt(3) == 0) {
                    this.world.setBlockState(pos, Blocks.FIRE.getDefaultState());
                }
            }
        }
    }

    public Explosion(World world, Entity source, double centerX, double centerY, double centerZ, float radius, boolean createsFire, boolean destroysBlocks) {
        this.world = world;
        this.source = source;
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.createsFire = createsFire;
        this.destroysBlocks = destroysBlocks;
    }

    public void calculateExplosion() {
        // A set, because many rays cross the same block.
        Set set = Sets.newHashSet();
        int maxX;
        int k;

        // Cast rays from the center towards every cell on the surface of a 16x16x16 cube
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (k = 0; k < 16; ++k) {
                    // Only cells on the cube's surface pass, giving 16^3 - 14^3 = 1352 rays.
                    if (i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15) {
                        // Maps index 0..15 to -1..1, so 0 gives -1 and 15 gives 1, before
                        // normalizing to a unit direction.
                        double dX = i / 15f * 2.0f - 1.0f;
                        double dY = j / 15f * 2.0f - 1.0f;
                        double dZ = k / 15f * 2.0f - 1.0f;
                        double len = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
                        dX /= len;
                        dY /= len;
                        dZ /= len;
                        float strength = this.radius * (0.7F + this.world.random.nextFloat() * 0.6F);
                        double x = this.centerX;
                        double y = this.centerY;
                        double z = this.centerZ;

                        // Each 0.3 step costs 0.225 strength even in air, so a radius 4 ray at
                        // factor 1 checks about 18 positions, reaching about 5 blocks.
                        for (float step = 0.3F; strength > 0.0F; strength -= step * 0.75F) {
                            BlockPos pos = new BlockPos(x, y, z);
                            BlockState state = this.world.getBlockState(pos);

                            if (state.getBlock().getMaterial() != Material2.AIR) {
                                float resistance = this.source != null ? this.source.getExplosionResistance(this, this.world, pos, state) : state.getBlock().getExplosionResistance((Entity) null);
                                // Solid blocks cost an extra (resistance + 0.3) * 0.3, using the
                                // source's resistance when there is a source.
                                strength -= (resistance + 0.3F) * step;
                            }

                            // A position is kept only while strength stays positive after its
                            // block, and the source may veto it.
                            if (strength > 0.0F && (this.source == null || this.source.canExplodeBlock(this, this.world, pos, state, strength))) {
                                set.add(pos);
                            }

                            x += dX * 0.30000001192092896d;
                            y += dY * 0.30000001192092896d;
                            z += dZ * 0.30000001192092896d;
                        }
                    }
                }
            }
        }

        affectedBlocks.addAll(set);
        // Entities are reached out to twice the radius; the box adds one block on each side and
        // floors its bounds.
        float influenceRadius = this.radius * 2.0f;
        // k, the ray loop's z index, is reused here as the box's minimum x.
        k = MathHelper.floor(this.centerX - influenceRadius - 1.0D);
        maxX = MathHelper.floor(this.centerX + influenceRadius + 1.0D);
        int minY = MathHelper.floor(this.centerY - influenceRadius - 1.0D);
        int maxY = MathHelper.floor(this.centerY + influenceRadius + 1.0D);
        int minZ = MathHelper.floor(this.centerZ - influenceRadius - 1.0D);
        int maxZ = MathHelper.floor(this.centerZ + influenceRadius + 1.0D);
        List list = this.world.getEntitiesWithinAABB(this.source, new AxisAlignedBox((double) k, (double) minY, (double) minZ, (double) maxX, (double) maxY, (double) maxZ));
        Vec3 explosionVec = new Vec3(this.centerX, this.centerY, this.centerZ);

        for (int entityIndex = 0; entityIndex < list.size(); ++entityIndex) {
            Entity entity = (Entity) list.get(entityIndex);

            if (!entity.isImmuneToExplosions()) {
                // A ratio above 1 means the entity is out of reach, even though it lies inside the
                // box.
                double distRatio = entity.distanceTo(this.centerX, this.centerY, this.centerZ) / influenceRadius;

                if (distRatio <= 1.0D) {
                    double dX = entity.posX - this.centerX;
                    double dY = entity.posY + entity.getStandingEyeHeight() - this.centerY;
                    double dZ = entity.posZ - this.centerZ;
                    double len = MathHelper.sqrt(dX * dX + dY * dY + dZ * dZ);

                    // A zero length would divide by zero, so an entity with its eyes exactly at
                    // the center is skipped.
                    if (len != 0) {
                        dX /= len;
                        dY /= len;
                        dZ /= len;
                        double density = this.world.getBlockDensity(explosionVec, entity.getBoundingBox());
                        double strength = (1.0D - distRatio) * density;
                        // Damage example: radius 4 gives an influence of 8. At distance 4 with
                        // density 1, strength is 0.5, so damage is (0.25 + 0.5) / 2 * 8 * 8 + 1 =
                        // 25.
                        entity.attackEntityFrom(DamageSource.fromAttacker(this), (int) ((strength * strength + strength) / 2.0D * 8.0D * influenceRadius + 1.0D));
                        // The entity is pushed by the protection-reduced strength, while the
                        // player motion recorded below uses the unreduced strength.
                        double reducedStrength = DamageEnchantment.reduceDoubleByProtection(entity, strength);
                        entity.motionX += dX * reducedStrength;
                        entity.motionY += dY * reducedStrength;
                        entity.motionZ += dZ * reducedStrength;

                        if (entity instanceof PlayerEntity) {
                            PlayerEntity player = (PlayerEntity) entity;
                            if (!player.abilities.disableDamage) {
                                affectedEntityMotion.put(player, new Vec3(dX * strength, dY * strength, dZ * strength));
                            }
                        }
                    }
                }
            }
        }
    }

    public List<BlockPos> getAffectedBlockPositions() {
        return this.affectedBlocks;
    }
}
