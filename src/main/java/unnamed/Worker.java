/*
 * Switches the account the client plays under, on a thread of its own. The constructor with
 * credentials trims the name and keeps the password; the other constructor leaves both null, so
 * run first gets a name from a browser sign-in window. run checks the name, signs in through the
 * authentication library using the game's proxy, and on success replaces the game's session.
 * status is read from another thread and stays empty until run ends.
 */
package unnamed;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.UserAuthentication;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import com.mojang.util.UUIDTypeAdapter;

import java.net.URI;
import java.util.UUID;

/**
 * Changes the account the client plays under, off the screen's thread (ButtonScreen), through the
 * sign-in library. Given a name and a password, it signs in with them. Given nothing, it opens the
 * sign-in page in the browser window and signs in under the name carried by the address the page
 * sends it on to (the one holding the frame's marker). status shows the name signed in
 * afterwards, or why the change failed.
 */
public class Worker extends Thread {
    private final GameClient2 game;
    private final String username;
    private final String password;
    /**
     * volatile so a thread polling it sees the final text once run has set it.
     */
    public volatile String status = "";

    public Worker(GameClient2 game, String username, String password) {
        this.game = game;
        this.username = username.trim();
        this.password = password;
    }

    public Worker(GameClient2 game) {
        this.game = game;
        this.username = null;
        this.password = null;
    }

    @Override
    public void run() {
        String name = this.username;
        if (name == null) {
            // Completes with null when the window is closed first; that counts as no name.
            String address = new BrowserLoginFrame().openUrl(ArgStrings.strings[531]).join();
            // The name is the address's query part. A null address, or one with no query, gives an
            // empty name.
            String query = address == null ? null : URI.create(address).getQuery();
            name = query == null ? "" : query.trim();
        }

        // A name Validators rejects ends the run with that name in red, before any sign-in
        // request.
        if (!Validators.isValid(name)) {
            this.status = ChatColor.RED + name;
            return;
        }

        // A fresh random client token for each attempt; the game's proxy carries the request.
        UserAuthentication auth = new YggdrasilAuthenticationService(this.game.getProxy(), UUID.randomUUID().toString())
                .createUserAuthentication(Agent.MINECRAFT);
        auth.setUsername(name);
        // In the browser path the password stays null.
        auth.setPassword(this.password);
        try {
            auth.logIn();
        } catch (AuthenticationException e) {
            // On failure the library's message is shown in red and the session is left as it was.
            this.status = ChatColor.RED + e.getMessage();
            return;
        }

        GameProfile profile = auth.getSelectedProfile();
        // The session is built from the selected profile's name, its id in the adapter's string
        // form, the access token and the user type's name.
        this.game.session = new Session(profile.getName(), UUIDTypeAdapter.fromUUID(profile.getId()),
                auth.getAuthenticatedToken(), auth.getUserType().getName());
        // Read back from the new session, so status shows the name that is actually in use.
        this.status = this.game.session.getUsername();
    }
}
