/*
 * Verifies a connecting player with the session service on its own thread, then records the result
 * on the LoginHandler that started it. The thread hashes the server's public key and the shared
 * secret into a digest, formats it as signed hexadecimal, and asks the session service whether
 * that name joined with that digest. A confirmed profile, or an offline profile when the server
 * has a server host, moves the handler to READY_TO_ACCEPT, and the handler's next tick completes
 * the login. Otherwise the handler disconnects the client.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;

class AuthThread extends Thread {

    /**
     * Handler whose profile, secret and state this thread reads and writes; the same fields are
     * also used by the handler's own methods on another thread.
     */
    final LoginHandler owner;

    AuthThread(LoginHandler loginlisteninternal, String s) {
        super(s);
        this.owner = loginlisteninternal;
    }

    @Override
    public void run() {
        // Kept before the call because gameProfile is overwritten with the service's answer, which
        // can be null, and the fallback paths still need the name the client sent.
        GameProfile gameprofile = this.owner.gameProfile;

        try {
            // new BigInteger(byte[]) reads the digest as signed two's complement, so a digest
            // whose first byte is 0xFF produces a hex string with a leading minus sign.
            String s = (new BigInteger(CryptoUtils.computeSessionDigest(Lang.strings[0x2570 & 0x292], this.owner.server.getKeyPair().getPublic(), this.owner.sharedSecret))).toString(16);

            this.owner.gameProfile = this.owner.server.getSessionService().hasJoinedServer(new GameProfile(null, gameprofile.getName()), s);
            if (this.owner.gameProfile != null) {
                LoginHandler.logger.info(Strings.strings[~0x7f20 & 0x22db] + this.owner.gameProfile.getName() + Strings.strings[0x14dc & 0x42de] + this.owner.gameProfile.getId());
                this.owner.state = LoginState.READY_TO_ACCEPT;
            } else if (this.owner.server.hasServerHost()) {
                LoginHandler.logger.warn(Strings.strings[0x3dd & ~0x6f02]);
                this.owner.gameProfile = this.owner.createOfflineProfile(gameprofile);
                this.owner.state = LoginState.READY_TO_ACCEPT;
            } else {
                this.owner.disconnect(Strings.strings[0xff & ~0x7421]);
                LoginHandler.logger.error(Strings.strings[0xcdf & ~0x3c20] + gameprofile.getName() + Strings.strings[0x64e2 & 0xf4]);
            }
        } catch (AuthenticationUnavailableException authenticationunavailableexception) {
            if (this.owner.server.hasServerHost()) {
                LoginHandler.logger.warn(Strings.strings[~0x3f1a & 0x24e3]);
                this.owner.gameProfile = this.owner.createOfflineProfile(gameprofile);
                this.owner.state = LoginState.READY_TO_ACCEPT;
            } else {
                this.owner.disconnect(Strings.strings[0x58ea & 0x6f2]);
                LoginHandler.logger.error(Strings.strings[~0x1b1c & 0x1eb]);
            }
        }

    }
}
