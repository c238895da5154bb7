/*
 * Value element whose value joins the three floored player coordinates with table strings.
 */
package unnamed;

/**
 * Shows the player's block coordinates. It omits the name that the base formatting appends.
 */
public class StatsLabel extends ValueElement {

    @Override
    public Object getValue() {
        // MathHelper.floor rounds down, so x -0.5 shows as -1.
        return StringTable2.strings[0x6fd8 & 0x57f9 & (~0x4420 & ~0x404)]
                + MathHelper.floor(game.player.posX)
                + StringTable2.strings[0x7fdd & ~0x1424 & (0x77d9 & ~0x6424)]
                + MathHelper.floor(game.player.posY)
                + StringTable2.strings[0x63fb & ~0xc01 & (0x43fe & 0x3fdf)]
                + MathHelper.floor(game.player.posZ);
    }

    public StatsLabel() {
        super(StringTable3.strings[~0x4d88 & ~0x4508 & (0x3bd7 & 0x4ad5)]);
    }

    @Override
    public String formatValue(String text) {
        StringBuilder builder = new StringBuilder();
        int brackets = modeSetting.getIntegerValue();
        // Mode 0 wraps nothing; modes 1 to 3 put the pair at mode - 1 around the text.
        int showName = brackets != 0 ? 0x211 & 0x2105 : 0x22d9 & ~0x6fff;
        if (showName != 0) {
            builder.append(BRACKET_CHARS[brackets - (0x823 & ~0x3dbe)][0x300a & ~0x7dff]);
        }
        builder.append(text);
        if (showName != 0) {
            builder.append(BRACKET_CHARS[brackets - (0x4129 & ~0x65fe)][0x419 & 0x4805]);
        }
        return builder.toString();
    }
}
