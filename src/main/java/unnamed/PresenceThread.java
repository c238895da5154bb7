/*
 * Background thread that keeps a rich-presence activity in step with the game over an IpcClient.
 * run loops until interrupted. If the MiscSettings toggle is off, it disconnects and sleeps. If it
 * is not connected, it calls init to build a client with a PresenceListener and connect. Otherwise
 * it builds an activity from the shared PresenceState plus the current screen, player and server,
 * sends it, and sleeps. updateFromServer and PresenceListener write the PresenceState that run
 * reads. An interrupt ends the loop, and any other Throwable is logged and followed by disconnect
 * and a return.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Map;

public final class PresenceThread extends Thread {

    /**
     * Package-visible so PresenceListener can reach the logger, the player and the submit queue.
     */
    final GameClient2 game;

    // Reinterprets the UTF-8 bytes of the text as ISO-8859-1 characters.
    private String toLatin1Utf8(String string) {
        return new String(string.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    /**
     * Written by PresenceListener.onReady, disconnect and init. isConnected also requires a live
     * thread and a client in the CONNECTED state.
     */
    boolean connected;

    /**
     * Reads a global settings toggle rather than game state. run and init use it to decide whether
     * presence runs at all.
     */
    public boolean isGameRunning() {
        return MiscSettings.instance.isEnabled();
    }

    /**
     * Captured once in the constructor and sent as every activity's start timestamp, so elapsed
     * time counts from the thread's creation.
     */
    private final OffsetDateTime startTime;

    /**
     * Looked up by lowercased server address to choose the small image key, with a table string as
     * fallback.
     */
    private final Map<String, String> imageKeys;

    private IpcClient client;

    final PresenceState state = new PresenceState();

    /**
     * Makes init log the disabled message only while this flag is unset.
     */
    private boolean loggedUnavailable;

    public boolean isConnected() {
        // client is set to null after a failed connect, and this check covers that case before
        // getStatus is called.
        return this.connected && this.isAlive() && this.client != null && this.client.getStatus()
                == PipeStatus.CONNECTED;
    }

    public void updateFromServer(ServerData server) {
        // Does nothing unless presence is enabled and connected. A null server clears details,
        // state and party id and resets both counts.
        if (this.isGameRunning() && this.isConnected()) {
            if (server == null) {
                this.state.setDetails(null);
                this.state.setState(null);
                this.state.setPartyId(null);
                this.state.setPartySize(0x4014 & 0xe00);
                this.state.setPartyMax(0x84 & 0x4820);
                return;
            }

            this.state.setDetails(ClassNameTable.strings[0x1bf5 & 0x2fec & (~0x6c43 & 0x6bbd)] + server.ip);
            this.state.setState(ClassNameTable.strings[~0x4042 & ~0x2048 & (0x43a7 & 0x43bd)] + server.ip);
            this.state.setPartyId(server.ip);

            // Player counts of the server, current and maximum.
            String[] counts = TextUtils.stripFormatting(server.icon)
                    .replaceAll(ClassNameTable.strings[0x23a7 & 0x73f6 & (~0x3401 & ~0x5c48)], CommonStrings.strings[~0x126a & 0x4b9c & (~0x6cc0 & 0x1e3b)])
                    .trim().split(CommonStrings.strings[0x2476 & 0x55e & (0x5ea6 & 0x2256)]);
            // The counts are parsed only when the split yields the expected number of parts, and a
            // non-numeric part becomes parseIntOrZero's fallback. Any other shape sets both counts
            // to fixed values.
            if (counts.length == (0x232 & 0x2583)) {
                this.state.setPartySize(this.parseIntOrZero(counts[~0x7f85 & 0x2c85]));
                this.state.setPartyMax(this.parseIntOrZero(counts[0x1001 & 0x8a1]));
                return;
            }

            this.state.setPartySize(~0x7ddf & 0x40d2);
            this.state.setPartyMax(0x4044 & ~0x5f6f);
        }
    }

    public void disconnect(boolean killFlag) {
        this.game.gameOptions.getLogger().info(ClassNameTable.strings[0x3bbb & ~0x1440 & (0x13fb & ~0x4801)]);

        // close is called only on a connected client. The flag is cleared either way, and only
        // killFlag interrupts the thread.
        if (this.isConnected()) {
            this.client.close();
        }

        this.connected = ((0x1020 & 0x2c0e) != 0);
        if (killFlag) {
            this.interrupt();
        }
    }

    @Override
    public void run() {
        while (!this.isInterrupted()) {
            try {
                // The connection state is sampled once per pass and used for both branches below.
                boolean populated = this.isConnected();

                if (!this.isGameRunning()) {
                    if (populated) {
                        this.disconnect(((~0x4df7 & 0x90) != 0));
                    }

                    Thread.sleep(( 0xdfe77768344313efL & 0x201888978a000bf8L));
                    continue;
                }

                if (!populated) {
                    // After init the loop sleeps and then re-checks isConnected on the next pass,
                    // giving onReady time to set the flag.
                    this.init();
                    Thread.sleep(( 0x5c0abecL & 0x5a3047f8L));
                    continue;
                }

                // A fresh builder is made each pass, so a field not set in this pass is not
                // carried over from the previous one.
                ActivityBuilder update = new ActivityBuilder();
                update.setStartTimestamp(this.startTime);

                // Party data is sent only with a non-empty id. The max sent is partySize plus a
                // fixed step whenever partyMax is smaller, so a cleared max never falls below the
                // current size.
                if (state.getPartyId() != null && !state.getPartyId().isEmpty()) {
                    update.setParty(state.getPartyId(), state.getPartySize(), Math.max(state.getPartySize()
                                    + (0x3241 & 0x4403),
                            state.getPartyMax()));
                }

                if (state.getDetails() != null && !state.getDetails().isEmpty()) {
                    update.setJoinSecret(state.getDetails());
                }

                String detailString = Translator.translate(ClassNameTable.strings[0x1ff7 & 0x7fa7 & (~0x7c00 & ~0x6c40)]
                        , new Object[((0x3028 & ~0x7dff))]);
                // When the translated detail equals this table string, the minimal activity
                // further down is sent instead.
                if (detailString != null && !detailString.equals(ClassNameTable.strings[0x57b7 & ~0x7000 & (0x7ba7 & 0x67a7)])) {
                    // The condition requires a session, a screen and a player, and a screen that
                    // is none of the listed types. It selects between two fixed flags.
                    boolean showPaused = (this.game.getSessionListener() != null
                            && this.game.currentScreen != null && this.game.player != null && !(this.game.currentScreen instanceof ChatScreen) &&
                            !(this.game.currentScreen instanceof PlayerPreviewScreen) && !(this.game.currentScreen instanceof ContainerScreen) && !(this.game.currentScreen instanceof CreativeInventoryScreen) &&
                            !(this.game.currentScreen instanceof BookEditScreen2) && !(this.game.currentScreen instanceof BookEditScreen)) ? ((0x4009 & 0xa5) != 0) : ((0x649c & ~0x7dfd) != 0);

                    String statusString;
                    if (showPaused) {
                        statusString = ClassNameTable.strings[~0x2415 & 0x43aa & (0x5bee & ~0x6450)];
                    } else if (this.game.getSessionListener() == null) {
                        if (this.game.isWorldLoaded() && this.game.player != null) {
                            statusString = LocalizedText.translateOrDefault(ClassNameTable.strings[0x23ef & 0x67eb & (~0x5050 & ~0x7814)],
                                    CommonStrings.strings[~0x6d01 & 0x23ff & (~0x6d41 & ~0x7c41)], new Object[]{Translator.translate(CommonStrings.strings[0x3efe & 0x2ade & (0x19d6 & ~0xe28)] + this.game.playerController.gameMode.getName(), new Object[((0x4b01 & ~0x5f93))])});
                        } else {
                            statusString = LocalizedText.translateKey(ClassNameTable.strings[0x6fec & 0x6fed & (0x3ae & 0xbfc)]);
                            if (this.state.hasActivity()) {
                                // updateFromServer(null) clears the party and join-secret fields
                                // so a server that was left is no longer advertised. It acts only
                                // while enabled and connected.
                                this.updateFromServer(null);
                            }
                        }
                    } else if (this.game.player != null) {
                        // The server address is shown only when showServer is checked, and a
                        // translated placeholder is shown otherwise.
                        statusString = LocalizedText.translateOrDefault(ClassNameTable.strings[0x1bef & 0xbef & (0x43bd & 0x23fd)],
                                CommonStrings.strings[0x6bff & 0x4bfe & (~0x6d41 & 0x6abe)],
                                new Object[]{MiscSettings.instance.showServer.isChecked() ? this.game.getSessionListener().ip : LocalizedText.translateKey(ClassNameTable.strings[~0x7c51 & 0x63ff & (0x17be & ~1)])});
                    } else {
                        statusString = LocalizedText.translateKey(ClassNameTable.strings[~0x7c41 & 0x3be & (0x57ae & 0x53ac)]);
                        if (this.state.hasActivity()) {
                            this.updateFromServer(null);
                        }
                    }

                    String imageKey;
                    if (showPaused) {
                        imageKey = ClassNameTable.strings[0x3bff & ~0x2c10 & (~0x1010 & ~0x2850)];
                    } else if (this.game.isWorldLoaded()) {
                        imageKey = ClassNameTable.strings[0x4bfd & 0x1bb6 & (0x77f2 & 0x1ff6)];
                    } else if (this.game.getSessionListener() != null) {
                        imageKey = MiscSettings.instance.showServer.isChecked() ? this.imageKeys.getOrDefault(this.game.getSessionListener().ip.toLowerCase(), ClassNameTable.strings[0x4bf5 & ~0x7002 & (~0x7c0e & ~0x3446)]) : ClassNameTable.strings[0x43fb & 0x3f3 & (~0x5c42 & ~0x3842)];
                    } else {
                        imageKey = ClassNameTable.strings[0x5ff2 & 0x7fbb & (0x3f6 & 0x1bbe)];
                    }

                    String largeImageText = LocalizedText.translateOrDefault(ClassNameTable.strings[~0x2048 & 0x5fb7 & (0x27f7 & ~0x5c4c)],
                            CommonStrings.strings[0x7bbf & ~0x400 & (~0x7d01 & ~0x6d01)], new Object[]{this.game.gameOptions.gameTitle, this.game.gameOptions.currentVersion});
                    update.setLargeImage(ClassNameTable.strings[0x47ef & 0x5bbb & (~0x4852 & ~0x4812)], toLatin1Utf8(largeImageText));

                    update.setSmallImage(imageKey, toLatin1Utf8(statusString));

                    // The username appears only when showUsername is checked, and a translated
                    // placeholder replaces it otherwise.
                    String statusDetailString = LocalizedText.translateOrDefault(ClassNameTable.strings[~0x1042 & 0x47fe & (0x7bb7 & 0x3fb5)],
                            CommonStrings.strings[~0x5040 & 0x6bbf & (0x17be & 0x36be)], new Object[]{MiscSettings.instance.showUsername.isChecked() ? this.game.getGameSession().getUsername() : LocalizedText.translateKey(ClassNameTable.strings[0x7ffe & ~0x7451 & (~0x5851 & ~0x6851)])});
                    update.setDetails(toLatin1Utf8(detailString)).setState(toLatin1Utf8(statusDetailString));

                    // Each full update is followed by a sleep, which sets how often presence is
                    // refreshed.
                    this.client.sendActivity(update.build());
                    Thread.sleep(( 0x481a9bfcL & 0x4163e8L));
                    continue;
                }

                // Minimal activity with a fixed detail and image, used when the translated detail
                // is null or equals the table string checked above.
                update.setDetails(ClassNameTable.strings[0x3fbf & ~0x5800 & (~0x4c47 & ~0x7817)]);
                update.setLargeImageKey(ClassNameTable.strings[~0x7044 & 0xbab & (0x13ad & 0x5baf)]);
                this.client.sendActivity(update.build());
                Thread.sleep(( 0xd49186cf250243e9L & 0x24133e8L));
            } catch (InterruptedException interrupted) {
                // The interrupt from disconnect(true) ends the thread, also when it lands in a sleep.
                return;
            } catch (Throwable exception) {
                // Any failure other than an interrupt is logged, followed by disconnect and a
                // return, so the thread does not retry after it.
                this.game.gameOptions.getLogger().warn(ClassNameTable.strings[0x6bbf & 0x23bf & (~0x440a & ~0x6448)], exception);
                this.disconnect(((0x1ca9 & 0x115) != 0));
                return;
            }
        }
    }

    public void init() {
        // The flag is cleared and any open client is closed first, so a reconnect always starts
        // from a new client.
        this.connected = ((0x138 & ~0x2df9) != 0);
        if (this.isConnected()) {
            this.client.close();
        }

        // When presence is disabled, nothing is connected, and the message is logged only while
        // loggedUnavailable is unset.
        if (!this.isGameRunning()) {
            if (!this.loggedUnavailable) {
                this.game.gameOptions.getLogger().info(ClassNameTable.strings[~0xc48 & ~0x6c48 & (0x3fbf & 0x43fe)]);
                this.loggedUnavailable = ((0x5c47 & ~0x5efe) != 0);
            }
            return;
        }
        this.game.gameOptions.getLogger().info(ClassNameTable.strings[0x17b7 & ~0x2840 & (~0x3400 & ~0x4408)]);
        // Application id of the presence app.
        this.client = new IpcClient(0L);
        // The listener is attached before connect is called.
        this.client.setListener(new PresenceListener(this));
        try {
            this.client.connect(new ClientBuild[(( ~0x1fda & 0x248))]);
        } catch (IpcUnavailableException ignored) {
            this.client = null;
            this.connected = ((0x1440 & ~0x7fda) != 0);
            this.game.gameOptions.getLogger().warn(ClassNameTable.strings[0x7ff9 & 0x2bb8 & (0x13fb & 0x7bfe)]);
            try {
                Thread.sleep(( 0x4011ef69L & 0x952705592806eae6L));
            } catch (InterruptedException ignoredAll) {
                // Restoring the interrupt status lets the while check in run see it and end the
                // loop.
                Thread.currentThread().interrupt();
            }
        } catch (Exception exception) {
            this.client = null;
            this.connected = ((0x501 & ~0x1799) != 0);
            this.game.gameOptions.getLogger().error(ClassNameTable.strings[(0x17fd & ~0x1806 & (~0xc42 & ~0x2840))], exception);
            try {
                Thread.sleep(( 0x41c69be0L & 0x9fa82234a43c93e7L));
            } catch (InterruptedException ignoredAll) {
                Thread.currentThread().interrupt();
            }
        }

        if (!this.loggedUnavailable) {
            this.loggedUnavailable = ((0x301 & ~0x6796) != 0);
        }

    }


    /**
     * Returns a fixed fallback for any text Integer.parseInt rejects, including null or text with
     * surrounding spaces.
     */
    private int parseIntOrZero(String string) {
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return ( 0x2128 & ~0x75ff);
        }
    }


    /**
     * The constructor names the thread, records the start time and creates an empty image-key map.
     * It does not start the thread.
     */
    public PresenceThread(GameClient2 game) {
        super(ClassNameTable.strings[0xbb3 & ~0x6c5c & (0x6fab & ~0x3814)]);
        this.game = game;
        this.imageKeys = new ImageKeyMap(this);
        this.startTime = OffsetDateTime.now();
    }

}
