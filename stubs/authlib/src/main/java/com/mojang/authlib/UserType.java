/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib;

import java.util.Locale;

/** The kind of account a sign-in gave: here only an offline name. */
public enum UserType {
    LEGACY;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
