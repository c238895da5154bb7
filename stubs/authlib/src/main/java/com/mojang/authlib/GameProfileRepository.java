/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib;

/** Finds the profiles that go with player names. */
public interface GameProfileRepository {
    void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback);
}
