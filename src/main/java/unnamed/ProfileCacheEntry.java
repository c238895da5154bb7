/*
 * Pairs a game profile with an expiry date, which may be null, as one entry of the profile cache.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Date;

class ProfileCacheEntry
{
    private final GameProfile profile;
    final Date expiryDate;

    public GameProfile getProfile()
    {
        return this.profile;
    }

    ProfileCacheEntry(GameProfile profile, Date expiryDate)
    {
        this.profile = profile;
        this.expiryDate = expiryDate;
    }

    public Date getExpiryDate()
    {
        return this.expiryDate;
    }
}
