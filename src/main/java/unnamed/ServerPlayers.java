/*
 * Player counts for a status reply, with online and maximum fixed at construction. An optional
 * sample of profiles stays null until setSample is called.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class ServerPlayers {

    private GameProfile[] sample;
    private final int online;
    private final int max;

    public ServerPlayers(int online, int max) {
        this.online = online;
        this.max = max;
    }

    public int getOnline() {
        return online;
    }

    public void setSample(GameProfile[] sample) {
        this.sample = sample;
    }

    public GameProfile[] getSample() {
        return sample;
    }

    public int getMax() {
        return max;
    }

}
