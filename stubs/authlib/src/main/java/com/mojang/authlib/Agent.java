/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib;

/** The game a profile look-up is made for. */
public class Agent {
    public static final Agent MINECRAFT = new Agent("game", 1);

    private final String name;
    private final int version;

    public Agent(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
