/*
 * Receives profile lookup results: each success is stored in the game's data store and appended to
 * the caller's list, and each failure is logged as a warning with the profile name.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.List;

final class ProfileSearchCallback implements ProfileLookupCallback {

	final GameBase server;
	final List results;

	@Override
	public void onProfileLookupSucceeded(GameProfile profile) {
		// Stored before it is added to the list, so the profile is already in the data store when
		// lookupUuid reads the list.
		this.server.getDataStore().add(profile);
		this.results.add(profile);
	}

	@Override
	public void onProfileLookupFailed(GameProfile profile, Exception e) {
		ProfileLookup.LOGGER.warn(Strings.strings[~0x5479 & 0x1396] + profile.getName(), e);
	}

	ProfileSearchCallback(GameBase server, List results) {
		this.server = server;
		this.results = results;
	}
}
