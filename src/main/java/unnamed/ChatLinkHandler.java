/*
 * When connected to a server with a known address, matches each incoming chat text against a
 * pattern. On a match it sends a chat message built from one named group.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatLinkHandler extends GameObject {
    private final Pattern namePattern = Pattern.compile(Strings.strings[~0x7926 & 0xe9d & (0x22dd & ~0x5d22)]);
    public static ChatLinkHandler instance;

    public void handleCommand(TextComponent chatComponent) {
        // Both the session listener and its ip must be set; otherwise the message is ignored.
        if (this.game.getSessionListener() != null && this.game.getSessionListener().ip != null) {
            // One substring is replaced before matching, and matches() requires the whole text to
            // fit the pattern.
            Matcher matcher = this.namePattern.matcher(chatComponent.getUnformattedText().replace(Strings2.strings[0x755d & ~0x2322 & (~0x7322 & ~0x5d02)], Strings2.strings[~0x7c9 & 0x574 & (0x6f1b & ~0x702d)]));
            if (matcher.matches()) {
                String string = matcher.group(Strings2.strings[0x41f3 & 0x61f7 & (0x28f7 & 0x6977)]);
                // When the group starts with a given prefix, everything up to a marker string,
                // plus a fixed offset, is dropped.
                if (string.startsWith(Strings2.strings[~0x3625 & ~0x2c2f & (0x55fb & ~0x7208)])) {
                    string = string.substring(string.indexOf(Strings.strings[~0x1464 & ~0x2524 & (0x7bf & ~0x5461)]) + (0xe22 & ~0x6fac));
                }
                this.game.player.sendChatMessage(Strings.strings[~0x5140 & ~0x4024 & (0x679b & 0x439f)] + string);
            }
        }
    }

    public ChatLinkHandler() {
        super(Strings.strings[0x3b9c & ~0x4c03 & (~0x3965 & ~0x3c04)], 0x8e & ~0x2ef1);
        // The static field always holds the most recently constructed instance.
        instance = this;
    }
}
