/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib.minecraft;

/** Thrown where a texture is asked for securely and its signature does not hold. */
public class InsecureTextureException extends RuntimeException {
    public InsecureTextureException(String message) {
        super(message);
    }
}
