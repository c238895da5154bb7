/*
 * A lookup callback that keeps the outcome in slot 0 of an array supplied by the caller: success
 * writes the profile and failure writes null, so the last callback decides the result.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

final class ProfileResultHolder implements ProfileLookupCallback {
	final GameProfile[] profiles;

	public void onProfileLookupFailed(final GameProfile gameProfile, final Exception exception) {
		this.profiles[0] = null;
	}

	ProfileResultHolder(final GameProfile[] profiles) {
		this.profiles = profiles;
	}

	@Override
	public void onProfileLookupSucceeded(final GameProfile profile) {
		this.profiles[0] = profile;
	}
}
