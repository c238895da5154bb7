/*
 * Handles IPC presence callbacks for a PresenceThread. On ready it sets the owner's connected
 * flag, logs, and subscribes to join and join-request events. A join command is split into parts.
 * When it has the expected part count and its first two parts match table strings, the third part
 * is treated as a host name. That host name is written into the owner's shared PresenceState,
 * shown to the player if one exists, and opened as a server entry through a task passed to
 * game.submit. Join requests only produce a chat message.
 */
package unnamed;

class PresenceListener implements IpcListener {

    final PresenceThread owner;

    @Override
    public void onReady(IpcClient client) {
        this.owner.connected = ((0x4881 & ~0x7fee) != 0);
        this.owner.game.gameOptions.getLogger().info(MessageStrings.strings[0x33b0 & 0x1ff0 & (~0x1901 & 0x65bc)]);
        client.subscribe(IpcEvent.JOIN);
        client.subscribe(IpcEvent.JOIN_REQUEST);
    }

    @Override
    public void onJoin(IpcClient client, String command) {
        String[] commandParts = command.split(CommonStrings.strings[0x41df & 0x41df & (0x33fb & 0x71fe)]);

        // A command with any other number of parts is ignored without a message.
        if (commandParts.length != (0x1073 & 0x4107)) {
            return;
        }

        String directive = commandParts[0x100 & 0xc40];
        String commandType = commandParts[0x3c21 & 0x4101];
        String hostname = commandParts[~0x5eed & 0x1e27];

        if (directive.equals(MessageStrings.strings[~0x1548 & ~0x1d4a & (0x35b1 & ~0x6b46)]) && commandType.equals(MessageStrings.strings[0x1ff7 & ~0x5f49 & (0x5ef3 & 0x17bf)])) {
            // The whole command becomes the details, which PresenceThread.run sends as the join
            // secret.
            this.owner.state.setDetails(command);
            this.owner.state.setPartyId(hostname);
            this.owner.state.setPartySize(0x2021 & 0x4803);
            this.owner.state.setPartyMax(0x1045 & ~0x3efe);

            if (this.owner.game.player != null) {
                this.owner.game.player.sendMessage(new LeafNode(MessageStrings.strings[~0x774c & ~0x1340 & (0x5db7 & ~0x3b00)] + hostname + MessageStrings.strings[0x6ef4 & ~0x370b & (~0x4f0b & ~0x5e42)]));
            }

            // The screen work is passed to game.submit instead of running inside this IPC
            // callback.
            this.owner.game.submit(() -> {
                GuiLibraryEditor library = new GuiLibraryEditor(null);
                library.mc = this.owner.game;
                library.openBookEditor(new ServerData(CommonStrings.strings[(0x14 & ~0x7f4b & (0x5e15 & 0x5a78))], hostname, ((0x480 & 0x1018) != 0)));
            });
        }
    }

    @Override
    public void onJoinRequest(IpcClient client, String subscription, PresenceUser data) {
        // The request is only announced to the player, and nothing here answers it.
        if (this.owner.game.player != null) {
            this.owner.game.player.sendMessage(new LeafNode(MessageStrings.strings[~0x1c40 & 0x37f7 & (~0x5742 & ~0x2c42)] + data.getName() + MessageStrings.strings[0x23f6 & 0x2f7 & (0xfbe & ~0x6641)]));
        }
    }

    PresenceListener(PresenceThread owner) {
        this.owner = owner;
    }
}
