package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * A player as the client sees it: its skin, cape and model come from the tab-list entry the
 * server sent (PlayerInfo), or from textures the client set over them. It also keeps the trailing
 * point the cape swings after.
 *
 * The local player's class names some player hooks its own way; the methods at the end lead the
 * player's hooks to those names, so its overrides take part.
 */
public abstract class AbstractClientPlayer extends PlayerEntity {
    private PlayerInfo playerInfo;
    private ResourceLocation skinOverride;
    private ResourceLocation capeOverride;
    /** The point the cape trails after, this tick and the last. */
    public double renderPosX;
    public double renderPosY;
    public double renderPosZ;
    public double lastRenderPosX;
    public double lastRenderPosY;
    public double lastRenderPosZ;
    /** Vertical shift of the body drawn lying in a bed. */
    public float renderOffset;
    /** Set for players the client knows to run this client; their name tag shows its icon. */
    public boolean isLocalPlayer;
    public boolean hasIcon;

    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    @Override
    public boolean isSpectator() {
        PlayerInfo info = GameClient2.getInstance().getNetHandler().getPlayerInfo(this.getGameProfile().getId());
        return info != null && info.getSkinType() == GameMode.SPECTATOR;
    }

    public GameProfile getProfile() {
        return this.getGameProfile();
    }

    /** The tab-list entry of this player; looked up once it exists. */
    public PlayerInfo getPlayerInfo() {
        if (this.playerInfo == null) {
            this.playerInfo = GameClient2.getInstance().getNetHandler().getPlayerInfo(this.getUniqueID());
        }

        return this.playerInfo;
    }

    public boolean hasRemoteInfo() {
        return this.getPlayerInfo() != null;
    }

    /** Whether the skin itself has arrived, not just the default one. */
    public boolean hasSlimModel() {
        PlayerInfo info = this.getPlayerInfo();
        return info != null && info.hasLocationCape();
    }

    /** The skin: one the client set, else the entry's, else the default for the id. */
    public ResourceLocation getSkinTexture() {
        if (this.skinOverride != null) {
            return this.skinOverride;
        }

        PlayerInfo info = this.getPlayerInfo();
        return info == null ? SkinSelector.forUuid(this.getUniqueID()) : info.getLocationSkinOrDefault();
    }

    /** The cape, or null for none. */
    public ResourceLocation getCapeTexture() {
        if (this.capeOverride != null) {
            return this.capeOverride;
        }

        PlayerInfo info = this.getPlayerInfo();
        return info == null ? null : info.getLocationSkin();
    }

    public void setSkinOverride(ResourceLocation location) {
        this.skinOverride = location;
    }

    public void setCapeOverride(ResourceLocation location) {
        this.capeOverride = location;
    }

    /** The model kind the skin is drawn on. */
    public String getModelName() {
        PlayerInfo info = this.getPlayerInfo();
        return info == null ? SkinSelector.typeName(this.getUniqueID()) : info.getDisplayName();
    }

    /** The skin location used for a player known only by name. */
    public static ResourceLocation getSkinResource(String name) {
        return new ResourceLocation(Strings2.strings[~0x7e92 & 0x236f] + TextUtils.stripFormatting(name));
    }

    /** Starts downloading the skin of a player known only by name, unless already loaded. */
    public static DownloadableTexture loadSkin(ResourceLocation location, String name) {
        TextureManager textures = GameClient2.getInstance().getTextureManager();
        Texture2 texture = textures.getTexture(location);
        if (texture == null) {
            texture = new DownloadableTexture(null, String.format(ClassNameTable.strings[910], TextUtils.stripFormatting(name)), SkinSelector.forUuid(getOfflineUUID(name)), null);
            textures.loadTexture(location, texture);
        }

        return texture instanceof DownloadableTexture ? (DownloadableTexture) texture : null;
    }

    /**
     * The field of view factor: wider while flying and running faster than walking, narrower
     * while drawing a bow.
     */
    public float getFovMultiplier() {
        float fov = 1.0F;
        if (this.abilities.isFlying) {
            fov *= 1.1F;
        }

        AttributeInstance speed = this.getAttributeInstance(AttributeSerializer.movementSpeed);
        fov = (float) (fov * ((speed.getValue() / this.abilities.getWalkSpeed() + 1.0D) / 2.0D));
        if (this.abilities.getWalkSpeed() == 0.0F || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1.0F;
        }

        if (this.isUsingItem() && this.getActiveItemStack().getItem().getItemUseAction(this.getActiveItemStack()) == UseAction.BOW) {
            float drawn = this.getRemainingUseTicks() / 20.0F;
            if (drawn > 1.0F) {
                drawn = 1.0F;
            } else {
                drawn *= drawn;
            }

            fov *= 1.0F - drawn * 0.15F;
        }

        return fov;
    }

    /** Moves the cape's trailing point a quarter of the way to the player each tick. */
    @Override
    public void onUpdate() {
        super.onUpdate();
        this.lastRenderPosX = this.renderPosX;
        this.lastRenderPosY = this.renderPosY;
        this.lastRenderPosZ = this.renderPosZ;
        double dx = this.posX - this.renderPosX;
        double dy = this.posY - this.renderPosY;
        double dz = this.posZ - this.renderPosZ;
        double far = 10.0D;
        if (dx > far || dx < -far) {
            this.lastRenderPosX = this.renderPosX = this.posX;
        }

        if (dy > far || dy < -far) {
            this.lastRenderPosY = this.renderPosY = this.posY;
        }

        if (dz > far || dz < -far) {
            this.lastRenderPosZ = this.renderPosZ = this.posZ;
        }

        this.moving = dx * dx + dz * dz > 1.0E-4D || this.posX != this.prevPosX || this.posZ != this.prevPosZ;
        this.airborne = !this.onGround;
        this.renderPosX += dx * 0.25D;
        this.renderPosY += dy * 0.25D;
        this.renderPosZ += dz * 0.25D;
    }

    /** Sneaking, as the model draws it. */
    public boolean iE() {
        return this.isSneaking();
    }

    /** Alive, for the lying-in-bed offsets. */
    public boolean xP() {
        return this.isEntityAlive();
    }

    /** Spectators are drawn as a head only. */
    public boolean it() {
        return this.isSpectator();
    }

    // The local player's names for player hooks.

    @Override
    public void onOpenContainer(GeneticCreature creature, IContainerInventory inventory) {
        this.openContainer(creature, inventory);
    }

    public void openContainer(GeneticCreature creature, IContainerInventory inventory) {
    }

    @Override
    public void heal(float amount) {
        this.onStep(amount);
    }

    public void onStep(float amount) {
        super.heal(amount);
    }

    @Override
    public void mountEntity(Entity other) {
        this.onLivingEvent(other);
    }

    public void onLivingEvent(Entity other) {
        super.mountEntity(other);
    }

    @Override
    public boolean isServerWorld() {
        return this.canSprint();
    }

    public boolean canSprint() {
        return super.isServerWorld();
    }

    @Override
    public boolean isSneaking() {
        return this.isSneakingInput();
    }

    public boolean isSneakingInput() {
        return super.isSneaking();
    }

    @Override
    public void onCriticalHit(Entity target) {
        this.playParticles(target);
    }

    public void playParticles(Entity target) {
    }

    @Override
    public void onEnchantEntity(Entity target) {
        this.playEnchantParticles(target);
    }

    public void playEnchantParticles(Entity target) {
    }

    @Override
    public boolean hasPermission(int level, String command) {
        return this.canUseCommand(level, command);
    }

    public boolean canUseCommand(int level, String command) {
        return super.hasPermission(level, command);
    }

    @Override
    public void onOpenInventory(SignBlockEntity sign) {
        this.onPostDeath(sign);
    }

    public void onPostDeath(SignBlockEntity sign) {
    }

    @Override
    public Vec3i getPosition() {
        return this.getLookPos();
    }

    public Vec3i getLookPos() {
        return super.getPosition();
    }

    @Override
    public void swingItem() {
        this.performAction();
    }

    public void performAction() {
        super.swingItem();
    }

    /**
     * Pushes the player out of a block it stands in, toward the nearer open side; true when it
     * was inside one.
     */
    protected boolean checkWallCollision(double x, double y, double z) {
        BlockPos pos = new BlockPos(x, y, z);
        if (!this.world.getBlockState(pos).getBlock().isBlockNormalCube()) {
            return false;
        }

        double fx = x - pos.getX();
        double fz = z - pos.getZ();
        int side = -1;
        double best = 9999.0D;
        if (!this.isSolidAt(pos.getX() - 1, pos.getY(), pos.getZ()) && fx < best) {
            best = fx;
            side = 0;
        }

        if (!this.isSolidAt(pos.getX() + 1, pos.getY(), pos.getZ()) && 1.0D - fx < best) {
            best = 1.0D - fx;
            side = 1;
        }

        if (!this.isSolidAt(pos.getX(), pos.getY(), pos.getZ() - 1) && fz < best) {
            best = fz;
            side = 4;
        }

        if (!this.isSolidAt(pos.getX(), pos.getY(), pos.getZ() + 1) && 1.0D - fz < best) {
            side = 5;
        }

        float push = 0.1F;
        if (side == 0) {
            this.motionX = -push;
        } else if (side == 1) {
            this.motionX = push;
        } else if (side == 4) {
            this.motionZ = -push;
        } else if (side == 5) {
            this.motionZ = push;
        }

        return true;
    }

    /** A block and the one above it both solid: no room for the player there. */
    private boolean isSolidAt(int x, int y, int z) {
        return this.world.getBlockState(new BlockPos(x, y, z)).getBlock().isBlockNormalCube() && this.world.getBlockState(new BlockPos(x, y + 1, z)).getBlock().isBlockNormalCube();
    }
}
