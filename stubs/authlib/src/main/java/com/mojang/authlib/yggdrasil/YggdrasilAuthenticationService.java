/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.UserAuthentication;
import com.mojang.authlib.UserType;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the session service and the profile repository. Both answer from memory shared by
 * everything in this process: the profiles that joined a session, by server id, and the
 * profiles known by name. A name nobody has joined with gets a profile made from the name.
 */
public class YggdrasilAuthenticationService {
    private static final Map<String, GameProfile> JOINED = new ConcurrentHashMap<>();
    private static final Map<String, GameProfile> KNOWN = new ConcurrentHashMap<>();

    private final Proxy proxy;
    private final String clientToken;

    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
        this.proxy = proxy;
        this.clientToken = clientToken;
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new SessionService();
    }

    public GameProfileRepository createProfileRepository() {
        return new ProfileRepository();
    }

    public UserAuthentication createUserAuthentication(Agent agent) {
        return new UserAuth();
    }

    static GameProfile profileFor(String name) {
        return KNOWN.computeIfAbsent(name.toLowerCase(), key -> new GameProfile(
                UUID.nameUUIDFromBytes(("player:" + name).getBytes(StandardCharsets.UTF_8)), name));
    }

    static class SessionService implements MinecraftSessionService {
        @Override
        public void joinServer(GameProfile profile, String accessToken, String serverId) throws AuthenticationException {
            if (profile == null || profile.getName() == null || accessToken == null || accessToken.isEmpty()) {
                throw new InvalidCredentialsException("Invalid session");
            }
            KNOWN.put(profile.getName().toLowerCase(), profile);
            JOINED.put(serverId, profile);
        }

        @Override
        public GameProfile hasJoinedServer(GameProfile profile, String serverId) {
            GameProfile joined = JOINED.get(serverId);
            if (joined == null || !joined.getName().equalsIgnoreCase(profile.getName())) {
                return null;
            }
            JOINED.remove(serverId);
            return joined;
        }

        @Override
        public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
            return Collections.emptyMap();
        }

        @Override
        public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
            return profile;
        }
    }

    /**
     * There is no account service to check the password against: a log-in with a name gives
     * that name's profile and a fresh token, as an offline account.
     */
    static class UserAuth implements UserAuthentication {
        private String username;
        private String password;
        private GameProfile profile;
        private String token;

        @Override
        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public void logIn() throws AuthenticationException {
            if (username == null || username.isEmpty()) {
                throw new InvalidCredentialsException("Invalid username");
            }
            profile = profileFor(username);
            token = UUID.randomUUID().toString().replace("-", "");
        }

        @Override
        public GameProfile getSelectedProfile() {
            return profile;
        }

        @Override
        public String getAuthenticatedToken() {
            return token;
        }

        @Override
        public UserType getUserType() {
            return UserType.LEGACY;
        }
    }

    static class ProfileRepository implements GameProfileRepository {
        @Override
        public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
            for (String name : names) {
                if (name == null || name.isEmpty()) {
                    callback.onProfileLookupFailed(new GameProfile(null, "-"), new IllegalArgumentException("Blank name"));
                } else {
                    callback.onProfileLookupSucceeded(profileFor(name));
                }
            }
        }
    }
}
