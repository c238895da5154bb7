/*
 * Stand-in for the sign-in library, which no registry serves here. It talks to no server:
 * written from what the program calls, and answering from what this machine knows.
 */
package com.mojang.util;

import java.util.UUID;

/** Reads and writes ids in their short form, the 32 hex digits without dashes. */
public class UUIDTypeAdapter {
    public static String fromUUID(UUID value) {
        return value.toString().replace("-", "");
    }

    public static UUID fromString(String input) {
        if (input.length() == 32) {
            input = input.substring(0, 8) + "-" + input.substring(8, 12) + "-" + input.substring(12, 16)
                    + "-" + input.substring(16, 20) + "-" + input.substring(20);
        }
        return UUID.fromString(input);
    }
}
