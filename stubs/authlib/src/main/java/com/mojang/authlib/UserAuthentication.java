/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib;

import com.mojang.authlib.exceptions.AuthenticationException;

/** Signs one user in: given a name and a password, logIn gives the profile and its token. */
public interface UserAuthentication {
    void setUsername(String username);

    void setPassword(String password);

    void logIn() throws AuthenticationException;

    GameProfile getSelectedProfile();

    String getAuthenticatedToken();

    UserType getUserType();
}
