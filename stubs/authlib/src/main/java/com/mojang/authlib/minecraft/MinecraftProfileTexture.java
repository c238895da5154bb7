/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.authlib.minecraft;

import java.util.Map;

/** Where a profile's skin or cape lies, with its metadata. */
public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return url;
    }

    public String getMetadata(String key) {
        return metadata == null ? null : metadata.get(key);
    }

    /** The texture's file name, the last part of its address. */
    public String getHash() {
        int slash = url.lastIndexOf('/');
        String last = slash < 0 ? url : url.substring(slash + 1);
        int dot = last.lastIndexOf('.');
        return dot < 0 ? last : last.substring(0, dot);
    }
}
