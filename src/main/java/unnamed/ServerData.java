/*
 * Holds one server list entry and converts it to and from a CompoundTag. toNbt writes the name and
 * ip, the resource hash only when it is set, and a boolean only for ENABLED or DISABLED, so
 * fromNbt reads a missing boolean back as UNKNOWN. The version fields, icon, hidden, lastOnline,
 * uniqueId and locked are not written.
 */
package unnamed;

public class ServerData {
    public String name;
    public String ip;
    public String icon;
    public String versionName = GameStringTable.strings[~0x7c30 & 0x5b47];
    public int version = 47;
    public String gameVersion;
    public boolean hidden;
    public long lastOnline;
    /**
     * Set from the constructor's lan argument; fromNbt always passes false.
     */
    private boolean locked;
    private ResourceStatus resourceStatus = ResourceStatus.UNKNOWN;
    private String resourceHash;
    public String uniqueId;

    public CompoundTag toNbt() {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.putString(Strings2.strings[0x73 & 0x4873], this.name);
        compoundTag.putString(ArgStrings.strings[0x276f & 0xb4a], this.ip);
        if (this.resourceHash != null) {
            compoundTag.putString(ArgStrings.strings[~0x2034 & 0x35f], this.resourceHash);
        }

        // UNKNOWN writes no key at all.
        if (this.resourceStatus == ResourceStatus.ENABLED) {
            compoundTag.putBoolean(ArgStrings.strings[0x134e & 0x76c], true);
        } else if (this.resourceStatus == ResourceStatus.DISABLED) {
            compoundTag.putBoolean(ArgStrings.strings[0x4bec & ~0x7ca3], false);
        }

        return compoundTag;
    }

    public ServerData(String name, String ip, boolean lan) {
        this.name = name;
        this.ip = ip;
        this.locked = lan;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setResourceStatus(ResourceStatus status) {
        this.resourceStatus = status;
    }

    public void setResourceHash(String hash) {
        this.resourceHash = hash;
    }

    /**
     * Only ip, name, resource status, hash and locked are copied; icon, the version fields and the
     * rest keep their values.
     */
    public void copyFrom(ServerData other) {
        this.ip = other.ip;
        this.name = other.name;
        this.setResourceStatus(other.getResourceStatus());
        this.resourceHash = other.resourceHash;
        this.locked = other.locked;
    }

    public static ServerData fromNbt(CompoundTag nbtTagCompound) {
        ServerData serverData = new ServerData(nbtTagCompound.getString(Strings2.strings[0x673 & ~0x678c]), nbtTagCompound.getString(ArgStrings.strings[~0x7ca0 & 0x23ca]), false);
        // The hash is read only when its key is present with the expected tag type; otherwise it
        // stays null.
        if (nbtTagCompound.hasType(ArgStrings.strings[0x35b & ~0x78b0], 8)) {
            serverData.setResourceHash(nbtTagCompound.getString(ArgStrings.strings[~0x5cb4 & 0x74b]));
        }

        // A boolean that is present chooses ENABLED or DISABLED; its absence gives UNKNOWN.
        if (nbtTagCompound.hasType(ArgStrings.strings[0x234e & ~0x7cb3], 1)) {
            if (nbtTagCompound.getBoolean(ArgStrings.strings[0xb4c & 0x17ce])) {
                serverData.setResourceStatus(ResourceStatus.ENABLED);
            } else {
                serverData.setResourceStatus(ResourceStatus.DISABLED);
            }
        } else {
            serverData.setResourceStatus(ResourceStatus.UNKNOWN);
        }

        return serverData;
    }

    public ResourceStatus getResourceStatus() {
        return this.resourceStatus;
    }

    public String getResourceHash() {
        return this.resourceHash;
    }
}
