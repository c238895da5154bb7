/*
 * Builds, serializes and parses a player list update, which is one PlayerListAction applied to a
 * list of PlayerListEntry rows. The two public constructors fill the entries from NetworkPlayer
 * objects, while the no-argument constructor followed by read fills them from a buffer. For each
 * entry, write emits only the fields that action needs, always starting with the profile's UUID.
 * read must consume exactly the same layout for each action, or every later entry would be
 * misaligned.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Iterator;
import java.util.List;

public class PlayerListPacket implements PacketListener {

    private PlayerListAction action;
    /**
     * The constructors and read append to this list, write iterates over it, and getEntries hands
     * out the live list.
     */
    private final List<PlayerListEntry> entries = Lists.newArrayList();

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(Labels.strings[0x13cc & ~0x5cd2], action).add(Labels.strings[0x276d & 0x38f], entries).toString();
    }

    @Override
    public void handle(PacketHandler handler) {
        this.accept((ClientPacketVisitor)handler);
    }

    public void accept(ClientPacketVisitor visitor) {
        visitor.visit(this);
    }

    public PlayerListPacket(PlayerListAction action, Iterable<NetworkPlayer> players) {
        this.action = action;

        for (NetworkPlayer player : players) {
            // The ping slot takes the player's pendingCount and the display name slot takes
            // getDefaultDeathMessage.
            this.entries.add(new PlayerListEntry(player.getGameProfile(), player.pendingCount, player.interactionManager.getGameMode(), player.getDefaultDeathMessage()));
        }

    }

    public List<PlayerListEntry> getEntries() {
        return this.entries;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeEnumValue(this.action);
        // The count is written before any entry so that read knows how many entries follow.
        buf.writeVarInt(this.entries.size());
        Iterator entryIterator = this.entries.iterator();

        while (entryIterator.hasNext()) {
            PlayerListEntry entry = (PlayerListEntry) entryIterator.next();
            // each action only sends the fields it changes
            switch (this.action) {
                case ADD_PLAYER:
                    buf.writeUuid(entry.getProfile().getId());
                    buf.writeString(entry.getProfile().getName());
                    // Each property is written as its name and value, then a boolean flag, with
                    // the signature string following only when the flag is true.
                    buf.writeVarInt(entry.getProfile().getProperties().size());
                    Iterator propertyIterator = entry.getProfile().getProperties().values().iterator();

                    while (propertyIterator.hasNext()) {
                        Property property = (Property) propertyIterator.next();
                        buf.writeString(property.getName());
                        buf.writeString(property.getValue());
                        if (property.hasSignature()) {
                            buf.writeBoolean(true);
                            buf.writeString(property.getSignature());
                        } else {
                            buf.writeBoolean(false);
                        }
                    }

                    buf.writeVarInt(entry.getGameMode().getId());
                    buf.writeVarInt(entry.getPing());
                    // A boolean comes before the optional display name, so a null name costs only
                    // the flag.
                    if (entry.getDisplayName() == null) {
                        buf.writeBoolean(false);
                    } else {
                        buf.writeBoolean(true);
                        buf.writeTextComponent(entry.getDisplayName());
                    }
                    break;
                case UPDATE_GAME_MODE:
                    buf.writeUuid(entry.getProfile().getId());
                    buf.writeVarInt(entry.getGameMode().getId());
                    break;
                case UPDATE_LATENCY:
                    buf.writeUuid(entry.getProfile().getId());
                    buf.writeVarInt(entry.getPing());
                    break;
                case UPDATE_DISPLAY_NAME:
                    buf.writeUuid(entry.getProfile().getId());
                    if (entry.getDisplayName() == null) {
                        buf.writeBoolean(false);
                    } else {
                        buf.writeBoolean(true);
                        buf.writeTextComponent(entry.getDisplayName());
                    }
                    break;
                // Removal needs only the UUID.
                case REMOVE_PLAYER:
                    buf.writeUuid(entry.getProfile().getId());
            }
        }

    }

    public PlayerListAction getAction() {
        return this.action;
    }

    public PlayerListPacket() {
    }

    @Override
    public void read(PacketBuffer buf) {
        // Entries are appended to the existing list, so read expects an instance made with the
        // no-argument constructor and called once.
        this.action = buf.readEnumValue(PlayerListAction.class);
        int i = buf.readVarInt();

        for(int j = 0; j < i; ++j) {
            // Fields an action does not carry keep these defaults (null profile name, null game
            // mode, ping 0, null display name); an UPDATE_LATENCY entry, for example, holds only a
            // UUID and a ping.
            GameProfile gameProfile = null;
            int ping = 0;
            GameMode gameMode = null;
            TextComponent displayName = null;
            switch(this.action) {
                case ADD_PLAYER:
                    // The name is read with a 16-character limit and each property string with a
                    // 32767-character limit; the reads follow the ADD_PLAYER layout of write in
                    // the same order.
                    gameProfile = new GameProfile(buf.readUuid(), buf.readString(16));
                    int k = buf.readVarInt();

                    for(int l = 0; l < k; ++l) {
                        String string = buf.readString(32767);
                        String string2 = buf.readString(32767);
                        if (buf.readBoolean()) {
                            // A true flag means a signature string follows, and the property is
                            // built with it.
                            gameProfile.getProperties().put(string, new Property(string, string2, buf.readString(32767)));
                        } else {
                            gameProfile.getProperties().put(string, new Property(string, string2));
                        }
                    }

                    gameMode = GameMode.byId(buf.readVarInt());
                    ping = buf.readVarInt();
                    if (buf.readBoolean()) {
                        displayName = buf.readTextComponent();
                    }
                    break;
                case UPDATE_GAME_MODE:
                    // Actions other than ADD_PLAYER send no name, so the profile is built with a
                    // null name and only its UUID is usable.
                    gameProfile = new GameProfile(buf.readUuid(), null);
                    gameMode = GameMode.byId(buf.readVarInt());
                    break;
                case UPDATE_LATENCY:
                    gameProfile = new GameProfile(buf.readUuid(), null);
                    ping = buf.readVarInt();
                    break;
                case UPDATE_DISPLAY_NAME:
                    gameProfile = new GameProfile(buf.readUuid(), null);
                    if (buf.readBoolean()) {
                        displayName = buf.readTextComponent();
                    }
                    break;
                case REMOVE_PLAYER:
                    gameProfile = new GameProfile(buf.readUuid(), null);
            }

            // One entry is added for every counted row, whatever the action.
            this.entries.add(new PlayerListEntry(gameProfile, ping, gameMode, displayName));
        }

    }

    /**
     * Builds the entries the same way as the Iterable constructor, from players passed
     * individually or as an array.
     */
    public PlayerListPacket(PlayerListAction action, NetworkPlayer... players) {
        this.action = action;
        NetworkPlayer[] playerArray = players;
        int count = players.length;

        for(int index = 0; index < count; ++index) {
            NetworkPlayer serverPlayer = playerArray[index];
            this.entries.add(new PlayerListEntry(serverPlayer.getGameProfile(), serverPlayer.pendingCount, serverPlayer.interactionManager.getGameMode(), serverPlayer.getDefaultDeathMessage()));
        }

    }

}
