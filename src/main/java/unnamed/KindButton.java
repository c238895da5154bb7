package unnamed;

/**
 * A button whose id is its kind's ordinal. Its label is the translated kind name followed by that
 * setting's current value.
 */
public class KindButton extends GuiButton
{
    private final OptionButtonId kind;

    /**
     * The label is not updated automatically; call this after the underlying setting changes.
     */
    public void refreshLabel() {
        this.displayString = buildLabel(this.kind);
    }

    /**
     * Kinds without their own case fall back to AttribLocations.getOptionText.
     */
    private static String buildLabel(final OptionButtonId kind) {
        final String s = Translations.translate(kind.getTranslationKey()) + Strings2.strings[0x157 & ~0x6ea8];
        switch (kind) {
            case MODE: {
                return s + OptionsScreen3.getModeLabel(AttribLocations.modeSetting);
            }
            case FIRST_TOGGLE: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.normalMapEnabled);
            }
            case SECOND_TOGGLE: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.specularMapEnabled);
            }
            case FIRST_SCALE: {
                return s + OptionsScreen3.getScaleLabel(AttribLocations.guiScale);
            }
            case SECOND_SCALE: {
                return s + OptionsScreen3.getScaleLabel(AttribLocations.chatScale);
            }
            case DISTANCE: {
                return s + OptionsScreen3.getDistanceLabel(AttribLocations.renderDistance);
            }
            case THIRD_TOGGLE: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.showShadows);
            }
            case FIRST_PROPERTY: {
                return s + AttribLocations.firstProperty.getValueText();
            }
            case SECOND_PROPERTY: {
                return s + AttribLocations.secondProperty.getValueText();
            }
            case FOURTH_TOGGLE: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.showHud);
            }
            case FIFTH_TOGGLE: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.showTooltips);
            }
            default: {
                return s + AttribLocations.getOptionText(kind);
            }
        }
    }

    public OptionButtonId getKind() {
        return this.kind;
    }

    public KindButton(final OptionButtonId kind, final int n, final int n2, final int n3, final int n4) {
        // The button id is the enum ordinal, so reordering OptionButtonId changes button ids.
        super(kind.ordinal(), n, n2, n3, n4, buildLabel(kind));
        this.kind = kind;
    }
}
