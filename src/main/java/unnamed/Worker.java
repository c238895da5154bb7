package unnamed;

import com.mojang.util.UUIDTypeAdapter;

import java.util.Locale;
import java.util.UUID;

/**
 * Changes the account the client plays under, off the screen's thread (ButtonScreen). Given a
 * name, it signs in under that name with its offline id; the password could only be checked by the
 * account service, which this build has not, so it is not sent anywhere. Given nothing, it goes
 * back to the session the game was started with. status shows the name signed in afterwards, or
 * why the change failed.
 */
public class Worker extends Thread {
    /** The session the game was started with, kept when the first change replaces it. */
    private static Session launchSession;
    private final GameClient2 game;
    private final String username;
    public volatile String status = "";

    public Worker(GameClient2 game, String username, String password) {
        this.game = game;
        this.username = username.trim();
    }

    public Worker(GameClient2 game) {
        this.game = game;
        this.username = null;
    }

    @Override
    public void run() {
        synchronized (Worker.class) {
            if (launchSession == null) {
                launchSession = this.game.session;
            }
        }

        if (this.username == null) {
            this.game.session = launchSession;
        } else if (!Validators.isValid(this.username)) {
            this.status = ChatColor.RED + this.username;
            return;
        } else {
            UUID id = PlayerEntity.getOfflineUUID(this.username);
            this.game.session = new Session(this.username, UUIDTypeAdapter.fromUUID(id), UUID.randomUUID().toString(),
                    SessionType.LEGACY.name().toLowerCase(Locale.ROOT));
        }

        this.status = this.game.session.getUsername();
    }
}
