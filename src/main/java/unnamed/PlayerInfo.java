/*
 * Client-side record for one player in the player list, holding the profile, game mode, ping,
 * display text and timing values. It also holds skin and cape textures that load on demand, plus
 * cosmetic ids. The first texture request goes through the skin manager, and
 * ProfileTextureCallback writes the results back into the package-visible location fields and
 * skinModel. getLocationSkinOrDefault falls back to an externally set locationSkin and then to a
 * default chosen from the profile's UUID.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerInfo
{
    private final GameProfile gameProfile;
    private GameMode skinType;
    private int ping;
    private int latency = 0;
    /**
     * (~0xc000 & 0xffff) & 0 evaluates to 0, so the starting game mode is 0.
     */
    private int gameMode = (~0xc000 & 0xffff) & 0;
    /**
     * Holds the text from the entry's getDisplayName(); the profile-only constructor leaves it
     * null.
     */
    private TextComponent publicKey;
    /**
     * Set on the first texture request and never cleared, so each instance asks the skin manager
     * at most once.
     */
    private boolean skinLoading = false;
    /**
     * Set once the name has been queued with GameClient, so queueTexture runs at most once per
     * instance.
     */
    private boolean capeLoading;
    private long renderTime = 0L;
    private long lastUpdate = 0L;
    private long responseTime = 0L;
    public String displayName;
    public String skinModel;
    ResourceLocation locationCape;
    ResourceLocation locationSkinLoaded;
    public ResourceLocation locationSkin;

    public PlayerInfo(PlayerListEntry entry)
    {
        this.gameProfile = entry.getProfile();
        this.skinType = entry.getGameMode();
        this.ping = entry.getPing();
        this.publicKey = entry.getDisplayName();
    }

    /**
     * Game mode and display text stay null and ping stays 0 until the setters run.
     */
    public PlayerInfo(GameProfile profile)
    {
        this.gameProfile = profile;
    }

    public GameMode getSkinType()
    {
        return this.skinType;
    }

    /**
     * True once a SKIN texture has arrived, since ProfileTextureCallback fills locationSkinLoaded
     * only for skins.
     */
    public boolean hasLocationCape()
    {
        return this.locationSkinLoaded != null;
    }

    public void setPublicKey(TextComponent publicKey)
    {
        this.publicKey = publicKey;
    }

    public TextComponent getPublicKey()
    {
        return this.publicKey;
    }

    /**
     * Returns locationCape, which ProfileTextureCallback fills for CAPE textures; while it is null
     * this starts the load and returns whatever the field holds afterwards.
     */
    public ResourceLocation getLocationSkin()
    {
        if (this.locationCape == null)
        {
            this.loadSkin();
        }

        return this.locationCape;
    }

    protected void loadSkin()
    {
        // Locking on this makes the check and the set of skinLoading one step, so two threads
        // cannot both start a load.
        synchronized (this)
        {
            if (!this.skinLoading)
            {
                this.skinLoading = true;
                GameClient2.getInstance().getSkinManager().load(this.gameProfile, new ProfileTextureCallback(this), true);
            }
        }
    }

    public ScoreTeam getTeam()
    {
        return GameClient2.getInstance().world.getScoreboard().getPlayerTeam(this.getGameProfile().getName());
    }

    protected void setSkinType(GameMode skinType)
    {
        this.skinType = skinType;
    }

    public GameProfile getGameProfile()
    {
        return this.gameProfile;
    }

    public int getLatency()
    {
        return this.latency;
    }

    public void setLatency(int latencyIn)
    {
        this.latency = latencyIn;
    }

    public int getGameMode()
    {
        return this.gameMode;
    }

    public void setGameMode(int gameModeIn)
    {
        this.gameMode = gameModeIn;
    }

    public int getPing()
    {
        return this.ping;
    }

    public long getRenderTime()
    {
        return this.renderTime;
    }

    public void setRenderTime(long renderTime)
    {
        this.renderTime = renderTime;
    }

    protected void setPing(int ping)
    {
        this.ping = ping;
    }

    public String getDisplayName()
    {
        // Once a SKIN texture has loaded, skinModel is never null, because the callback supplies a
        // fallback; displayName and the UUID-based name are used only before that.
        return this.skinModel == null ? (this.displayName == null ? SkinSelector.typeName(this.gameProfile.getId()) : this.displayName) : this.skinModel;
    }

    public ResourceLocation getLocationSkinOrDefault()
    {
        if (this.locationSkinLoaded == null)
        {
            this.loadSkin();
        }

        // The name is queued only when no skin has loaded, no locationSkin is set, nothing is
        // queued yet and the settings panel is enabled.
        if (this.locationSkinLoaded == null && this.skinLoading && this.locationSkin == null && !this.capeLoading && SettingsPanel2.instance.isEnabled())
        {
            // 21744 & 11888 share the bits 1024, 64, 32 and 16, so this sets the flag to true.
            this.capeLoading = (21744 & 11888) != 0;
            GameClient.getInstance().queueTexture(this.gameProfile.getName(), this);
        }

        // While enabledToggle is on, a set locationSkin wins; otherwise the loaded skin, then
        // locationSkin, then the UUID default are tried in that order.
        if (this.locationSkin != null && SettingsPanel2.instance.enabledToggle.getBooleanValue())
        {
            return this.locationSkin;
        }
        else
        {
            return this.locationSkinLoaded != null ? this.locationSkinLoaded : (this.locationSkin != null ? this.locationSkin : SkinSelector.forUuid(this.gameProfile.getId()));
        }
    }

    public long getResponseTime()
    {
        return this.responseTime;
    }

    public void setResponseTime(long responseTime)
    {
        this.responseTime = responseTime;
    }

    public long getLastUpdate()
    {
        return this.lastUpdate;
    }

    public void setLastUpdate(long lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    /*
     * The cosmetic parts EquippedItemRenderer draws for this player: ability, bow, buff and staff
     * ids, set from the web backend's answer (ClientConnection). Null draws no part.
     */
    private Integer itemType;
    private Integer bowState;
    private Integer buffState;
    private Integer staffId;

    public Integer getItemType()
    {
        return this.itemType;
    }

    public Integer getBowState()
    {
        return this.bowState;
    }

    public Integer getBuffState()
    {
        return this.buffState;
    }

    public Integer getStaffId()
    {
        return this.staffId;
    }

    public void setCosmetics(Integer itemType, Integer bowState, Integer buffState, Integer staffId)
    {
        // Each call replaces all four ids, so a null argument clears that part.
        this.itemType = itemType;
        this.bowState = bowState;
        this.buffState = buffState;
        this.staffId = staffId;
    }
}
