/*
 * A HUD strip whose width is twelve spacings and whose height is the font height plus 4. The
 * constructor fills 24 labels from the string table, one per 15 degrees. render places each shown
 * label by its wrapped angle from the player's yaw, skips any label more than 90 degrees away,
 * then draws a one-pixel marker at the centre below the text. Nothing is drawn while there is no
 * player.
 */
package unnamed;

/**
 * The direction strip: the headings within a quarter turn of the player's yaw slide past a marker
 * at its centre. Yaw 0 faces south, 90 west, 180 north and 270 east, as the table's letters run.
 * The detail level picks what is labelled: the four letters, then the four between them, then every
 * other 15 degrees.
 */
public class CompassHud extends AbstractSizedElement {

    /** Headings drawn either side of the marker, in 15-degree steps: a quarter turn. */
    private static final int HALF_STEPS = 6;

    private final SettingBuilder detailSetting;
    private final SettingBuilder spacingSetting;
    private final SettingBuilder markerColor;
    private final SettingBuilder directionColor;
    /** One label per 15 degrees, from yaw 0. */
    private final String[] labels = new String[24];

    public CompassHud() {
        super(StringTable.strings[379]);
        this.detailSetting = new SettingBuilder(this, StringTable.strings[380]).setNumber(Integer.valueOf(1)).setStrings(StringTable.strings[381], StringTable.strings[382], StringTable.strings[383]);
        // Pixels between two neighbouring 15-degree headings.
        this.spacingSetting = new SettingBuilder(this, StringTable.strings[384]).setNumber(Integer.valueOf(20)).setRgb(10, 40, 1);
        this.markerColor = new SettingBuilder(this, StringTable.strings[385]).setIntPair(0xFFFF5555, 0);
        this.directionColor = new SettingBuilder(this, StringTable.strings[386]).setIntPair(0xFFFFFFFF, 0);
        // The table holds the four letters, the four between them, then the other degree labels
        // in rising order.
        int degreeLabel = 395;
        for (int step = 0; step < this.labels.length; ++step) {
            int angle = step * 15;
            if (angle % 90 == 0) {
                this.labels[step] = StringTable.strings[387 + angle / 90];
            } else if (angle % 45 == 0) {
                this.labels[step] = StringTable.strings[391 + angle / 90];
            } else {
                this.labels[step] = StringTable.strings[degreeLabel++];
            }
        }
        setPlacement(new ValuePair(Anchor.TOP_CENTER, 0.0F, 2.0F));
    }

    @Override
    public int getWidth() {
        // With the default spacing of 20 this is 240 pixels, which fits the six steps on each side
        // of the centre.
        return this.spacingSetting.getIntegerValue() * HALF_STEPS * 2;
    }

    @Override
    public int getHeight() {
        return this.game.fontRenderer.fontHeight + 4;
    }

    /** 0 the letters, 1 also the four between them, 2 every label. */
    private boolean isShown(int step) {
        int detail = this.detailSetting.getIntegerValue();
        // Read as: step % 6 == 0, or step % 3 == 0 with detail 1 or more, or detail 2 or more.
        // With detail 0 only steps 0, 6, 12 and 18 pass, and detail 1 adds steps 3, 9, 15 and 21.
        return step % 6 == 0 || step % 3 == 0 && detail >= 1 || detail >= 2;
    }

    @Override
    public void render(float x, float y) {
        if (this.game.player == null) {
            return;
        }

        // The second wrap below is what makes a heading at 350 degrees count as -10 from a yaw of
        // 0, so labels near the seam still land beside the marker.
        float yaw = MathHelper.wrapDegrees(this.game.player.rotationYaw);
        int spacing = this.spacingSetting.getIntegerValue();
        float centre = x + this.getWidth() / 2.0F;
        int color = this.directionColor.getIntValue();

        for (int step = 0; step < this.labels.length; ++step) {
            if (!this.isShown(step)) {
                continue;
            }

            // How far this heading lies from where the player looks, -180 to 180.
            float offset = MathHelper.wrapDegrees(step * 15.0F - yaw);
            if (Math.abs(offset) > HALF_STEPS * 15.0F) {
                continue;
            }

            String label = this.labels[step];
            // For example, with yaw 10 and spacing 20, step 0 has offset -10 and sits about 13.3
            // pixels left of centre, while step 6 at offset 80 sits about 106.7 pixels to the
            // right. The label is then centred on that x.
            float labelX = centre + offset / 15.0F * spacing;
            this.game.fontRenderer.drawString(label, labelX - this.game.fontRenderer.getStringWidth(label) / 2.0F, y, color, true);
        }

        // The marker under the heading the player faces.
        ColorUtils.drawRect(centre - 0.5F, y + this.game.fontRenderer.fontHeight + 1, centre + 0.5F, y + this.getHeight(), this.markerColor.getIntValue());
    }
}
