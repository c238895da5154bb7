/*
 * Stores a skull's type, rotation and, for type 3, a player profile. Type and rotation are saved
 * as bytes, and a profile is saved as a compound when present. When type 3 is loaded, a profile
 * compound is read directly, while a bare name string makes a name-only profile that fillProfile
 * then completes. setPlayerProfile forces type 3 and fills the given profile the same way, and
 * setSkullType clears any profile.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class SkullBlockEntity extends BlockEntityBase
{
    private GameProfile profile = null;

    /** The type of the skull,  it can have any of the type values. */
    private int skullType;
    private int rotation;

    public int getSkullType()
    {
        return this.skullType;
    }

    public int getRotation()
    {
        return this.rotation;
    }

    public void setSkullType(int type)
    {
        this.skullType = type;
        // Any type change drops the profile; only setPlayerProfile or loading type 3 set it again.
        this.profile = null;
    }

    public void setRotation(int rotationIn)
    {
        this.rotation = rotationIn;
    }

    @Override
    public void readFromNbt(CompoundTag compound)
    {
        super.readFromNbt(compound);
        this.skullType = compound.getByte(Captions.strings[0x10b2 & 0x4073]);
        this.rotation = compound.getByte(Captions.strings[0x3337 & 0x3b]);

        // Profile data is read only for type 3; other types leave the profile field as it was.
        if (this.skullType == 3)
        {
            // A compound tag (type 10) is preferred over a string tag (type 8). An empty name
            // string leaves the profile unset.
            if (compound.hasType(StringTable.strings[~0x64e0 & 0x213f], 10))
            {
                this.profile = ProfileNbtUtil.nbtToProfile(compound.getCompound(StringTable.strings[0x11f & 0x157f]));
            }
            else if (compound.hasType(Captions.strings[0x3235 & ~0x3b8b], 8))
            {
                String s = compound.getString(Captions.strings[0x477 & 0x2ab4]);

                if (!TextUtils.isEmpty(s))
                {
                    // A profile with a name and no id; refreshProfile tries to complete it.
                    this.profile = new GameProfile(null, s);
                    this.refreshProfile();
                }
            }
        }
    }

    @Override
    public void writeToNbt(CompoundTag compound)
    {
        super.writeToNbt(compound);
        // Only the low 8 bits are kept, so a type of 200 is stored as the byte -56.
        compound.putByte(Captions.strings[0x7036 & 0xd33], (byte)(this.skullType & 255));
        compound.putByte(Captions.strings[~0x7fcc & 0xe33], (byte)(this.rotation & 255));

        // Without a profile, no profile entry is written.
        if (this.profile != null)
        {
            CompoundTag nbttagcompound = new CompoundTag();
            ProfileNbtUtil.profileToNbt(nbttagcompound, this.profile);
            compound.put(StringTable.strings[~0x6ae0 & 0x95f], nbttagcompound);
        }
    }

    private void refreshProfile()
    {
        this.profile = fillProfile(this.profile);
        // Marks the entity changed because the profile may have been replaced.
        this.markDirty();
    }

    /**
     * Creates the packet that sends this block entity's data to clients.
     */
    @Override
    public PacketListener getUpdatePacket()
    {
        CompoundTag nbttagcompound = new CompoundTag();
        this.writeToNbt(nbttagcompound);
        // The packet carries exactly what writeToNbt produces, together with the position and the
        // value 4.
        return new PositionedPayload(this.pos, 4, nbttagcompound);
    }

    public GameProfile getPlayerProfile()
    {
        return this.profile;
    }

    public void setPlayerProfile(GameProfile playerProfile)
    {
        this.skullType = 3;
        this.profile = playerProfile;
        this.refreshProfile();
    }

    /**
     * Returns the given profile unchanged when it is null or nameless, when it is complete and
     * already has a property under the first key, or when there is no game instance or no stored
     * profile for the name. Otherwise it returns the stored profile.
     */
    public static GameProfile fillProfile(GameProfile profile)
    {
        if (profile != null && !TextUtils.isEmpty(profile.getName()))
        {
            if (profile.isComplete() && profile.getProperties().containsKey(Captions.strings[~0x4fc8 & 0x9bd]))
            {
                return profile;
            }
            else if (GameBase.getInstance() == null)
            {
                return profile;
            }
            else
            {
                GameProfile gameprofile = GameBase.getInstance().getDataStore().getProfileByName(profile.getName());

                if (gameprofile == null)
                {
                    return profile;
                }
                else
                {
                    Property property = Iterables.getFirst(gameprofile.getProperties().get(Captions.strings[0x435 & ~0x57ca]), null);

                    // A stored profile with no property under this key is first filled through the
                    // session service.
                    if (property == null)
                    {
                        gameprofile = GameBase.getInstance().getSessionService().fillProfileProperties(gameprofile, true);
                    }

                    return gameprofile;
                }
            }
        }
        else
        {
            return profile;
        }
    }
}
