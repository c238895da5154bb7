/*
 * Watches chat text and, when any entry of bannedWords occurs in it, sends one reply picked from
 * ignoredWords by the integer value of a setting. The constructor fills both arrays from
 * Strings.strings, registers the object as the static instance and builds that setting over
 * ignoredWords. filter reads the setting anew on each match, does nothing until a client and its
 * world exist, and stops at the first match, so one message triggers at most one reply.
 */
package unnamed;

public class ChatFilter extends GameObject
{
    private final String[] ignoredWords;
    private final String[] bannedWords;
    /**
     * Set by each constructor call, so it points at the most recently built filter.
     */
    public static ChatFilter instance;
    private final SettingBuilder picker;
    
    public ChatFilter() {
        super(Strings.strings[0x76b0 & 0x6e98 & (0x1b0 & 0x23b0)], 0x44e & 0x382e);
        ChatFilter.instance = this;
        // filter matches each entry with a plain substring test, so an entry also matches inside
        // longer words.
        final String[] strings2 = new String[~0x2fae & 0x213f];
        strings2[0x1240 & 0x20b2] = Strings.strings[~0x752c & ~0x5342 & (0x66f3 & ~0x730c)];
        strings2[~0x6d76 & 0x4001] = Strings.strings[~0x16c & ~0x764 & (0x4cb3 & 0x34fe)];
        strings2[0xf & 0x11c2] = Strings.strings[~0xe28 & 0xdd7 & (~0x1b24 & 0x36b3)];
        strings2[0x103 & 0x4083] = Strings.strings[~0x2963 & 0xfd4 & (~0x7b00 & ~0xf40)];
        strings2[0x10d6 & ~0x5afb] = Strings.strings[0x7dd & ~0x4b22 & (0x5995 & 0x69d7)];
        strings2[~0x5db0 & 0x4115] = Strings.strings[0xabe & ~0x6761 & (0x67be & 0x3ab6)];
        strings2[0x186 & 0x4047] = Strings.strings[~0x7268 & ~0x7468 & (0x61f7 & 0x20f7)];
        strings2[0x41a7 & ~0x6db0] = Strings.strings[0x4997 & ~0x3528 & (~0x362c & ~0x5e6c)];
        strings2[0x64a8 & 0x208] = Strings.strings[0x1fd & ~0x6a64 & (0x68bc & ~0x5d47)];
        strings2[~0x4ce6 & 0x409] = Strings.strings[0x4299 & 0xbdb & (0x64bd & 0x75bd)];
        strings2[0xc4f & 0x612a] = Strings.strings[0x3cba & 0x54be & (0x29f & ~0x6840)];
        strings2[~0x7774 & 0xb] = Strings.strings[0x31bf & ~0x2f44 & (0x3edb & ~0x1364)];
        strings2[0x603c & 0x10c] = Strings.strings[0x6fc & 0xfdf & (0x61fe & 0x61bf)];
        strings2[~0x75f2 & 0x41d] = Strings.strings[0x8dd & 0x429d & (0x79dd & 0x21dd)];
        strings2[0x441e & 0x8e] = Strings.strings[0x11be & 0x2f9e & (~0x3661 & ~0x2b61)];
        strings2[0x91f & 0x2f] = Strings.strings[~0x7b40 & 0x689f & (0x36df & ~0xd20)];
        strings2[0x610 & 0x3110] = Strings.strings[~0x2a1f & ~0x7d41 & (0x72e4 & 0x7ea5)];
        this.bannedWords = strings2;
        final String[] strings3 = new String[0x2206 & ~0x7afa];
        strings3[0x1821 & 0x2444] = Strings.strings[0xcb5 & ~0x10e & (~0x1a12 & ~0x665c)];
        strings3[0x821 & ~0x7f3e] = Strings.strings[~0x351c & ~0x7b4d & (0x47fb & 0x14aa)];
        strings3[2 & ~0x2fad] = Strings.strings[0x12af & ~0x4e08 & (~0x7d00 & ~0x7104)];
        strings3[0x2053 & 0x4a23] = Strings.strings[~0x5d43 & 0x2ae4 & (0x49ff & 0x58bd)];
        this.ignoredWords = strings3;
        // The setting's integer value is later used directly as an index into ignoredWords, so it
        // must stay within that array's bounds or a match throws ArrayIndexOutOfBoundsException.
        this.picker = new SettingBuilder(this, Strings.strings[~0x211a & ~0x710 & (0x22a7 & 0x43bd)]).setNumber(~0x7f7b & 0x6f11).setStrings(this.ignoredWords);
    }
    
    public void filter(final TextComponent textComponent) {
        // Without a client and loaded world there is no player to send a reply through, so the
        // message is left alone.
        if (GameClient2.getInstance() == null || GameClient2.getInstance().world == null) {
            return;
        }
        // String.contains is used below, so matching is case-sensitive and runs on the unformatted
        // text of the component.
        final String unformattedText = textComponent.getUnformattedText();
        for (final String badWord : this.bannedWords) {
            if (unformattedText.contains(badWord)) {
                // The reply is sent once and the loop ends, so further banned words in the same
                // message add nothing.
                game.player.sendChatMessage(this.ignoredWords[this.picker.getIntegerValue()]);
                return;
            }
        }
    }
}
