/*
 * Resolves player names to UUID strings. It first uses the game's data store and then either a
 * batch search through the profile repository or a UUID built locally from the name. Results of
 * the batch search arrive through a ProfileLookupCallback, which records each profile.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileLookup {
	
	static final Logger LOGGER = LogManager.getLogger();
	
    private static void lookupProfiles(GameBase server, Collection<String> name, ProfileLookupCallback callback) {
        // Empty names are filtered out before either lookup path, so they never reach the
        // callback.
        String[] profile = Iterators.toArray(Iterators.filter(name.iterator(), new NonEmptyStringPredicate()), String.class);

        // The repository search runs only when isPaused is true; otherwise each name succeeds
        // straight away with a UUID that getUUIDFromProfile builds from a profile that has only
        // the name.
        if(server.isPaused()) {
        	server.getProfileRepository().findProfilesByNames(profile, Agent.MINECRAFT, callback);
        } else {
        	for(String s : profile) {
        		UUID uuid = PlayerEntity.getUUIDFromProfile(new GameProfile((UUID)null, s));
        		callback.onProfileLookupSucceeded(new GameProfile(uuid, s));
        	}
        }
    }
    
    /**
     * Returns the UUID string for the given player name; empty names and names longer than 16 characters are returned unchanged.
     */
    public static String lookupUuid(String username) {
        if (!TextUtils.isEmpty(username) && username.length() <= 16) {
            GameBase game = GameBase.getInstance();
            GameProfile profile = game.getDataStore().getProfileByName(username);

            // A stored profile with a non-null id answers the query without any search.
            if(profile != null && profile.getId() != null) {
        		return profile.getId().toString();
            }

            if(!game.hasServerHost() && game.isPaused()) {
                final List<GameProfile> list = Lists.<GameProfile>newArrayList();
                ProfileSearchCallback callback = new ProfileSearchCallback(game, list);
                lookupProfiles(game, Lists.newArrayList(new String[] {username}), callback);
                // Only the first result is used; no result or a null id gives a fixed fallback
                // string.
                return list.size() > 0 && list.get(0).getId() != null ? list.get(0).getId().toString() : Strings2.strings[0xa5e & 0x1510];
            } else {
            	// Other cases return the locally built UUID, so this branch returns without
            	// searching.
            	return PlayerEntity.getUUIDFromProfile(new GameProfile((UUID)null, username)).toString();
            }
        } else {
        	return username;
        }
    }
}
