/*
 * Player list for a client-hosted server. It refuses a second login under the host's name and
 * keeps a snapshot of the host's player data, which it serves as the default player data. The
 * snapshot is null until the host's data has been saved once.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public class HostLoginManager extends PlayerList {
    private CompoundTag loginHandler;

    @Override
    public GameBase getServer() {
        return getLanServer();
    }

    @Override
    public CompoundTag getDefaultPlayerData() {
        return loginHandler;
    }

    public HostLoginManager(LanServer lanServer) {
        super(lanServer);
        setViewDistance(10);
    }

    @Override
    public String checkPlayerLogin(SocketAddress address, GameProfile profile) {
        // The name match ignores case: "steve" is refused while "Steve" hosts and a player of that
        // name is online, with a fixed message string; any other login goes to the base check.
        return profile.getName().equalsIgnoreCase(getLanServer().getServerHost()) && getPlayerByName(profile.getName()) != null ? StringConstants.strings[0x336b & 0x494d] : super.checkPlayerLogin(address, profile);
    }

    @Override
    protected void savePlayerData(NetworkPlayer player) {
        // Unlike the login check, this compare is case-sensitive.
        if (player.getName().equals(getLanServer().getServerHost())) {
            loginHandler = new CompoundTag();
            player.writeToNBT(loginHandler);
        }
        super.savePlayerData(player);
    }

    public LanServer getLanServer() {
        return (LanServer) super.getServer();
    }
}
