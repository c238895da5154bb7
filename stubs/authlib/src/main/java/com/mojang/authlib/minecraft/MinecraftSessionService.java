/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import java.util.Map;

/** Joins a client to a server's session and lets the server check that it did. */
public interface MinecraftSessionService {
    void joinServer(GameProfile profile, String accessToken, String serverId) throws AuthenticationException;

    GameProfile hasJoinedServer(GameProfile profile, String serverId) throws AuthenticationUnavailableException;

    Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure);

    GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure);
}
