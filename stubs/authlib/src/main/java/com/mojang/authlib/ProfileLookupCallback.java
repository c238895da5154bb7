/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib;

/** Told the outcome of each name in a profile look-up. */
public interface ProfileLookupCallback {
    void onProfileLookupSucceeded(GameProfile profile);

    void onProfileLookupFailed(GameProfile profile, Exception exception);
}
