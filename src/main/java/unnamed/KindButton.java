/*
 * A GuiButton tied to one Settings constant, labelled with the translated setting name, a fixed
 * separator and the setting's current value text. The label is built once at construction, so
 * refreshLabel must be called after the value changes for the button to show it.
 */
package unnamed;

public class KindButton extends GuiButton
{
    private final Settings kind;

    public void refreshLabel() {
        this.displayString = buildLabel(this.kind);
    }

    /**
     * Most constants read a field of AttribLocations and format it with an OptionsScreen3 helper
     * for modes, toggles, scales or distances. The two preview cases use a property's description,
     * and any other constant falls back to AttribLocations.getOptionText.
     */
    private static String buildLabel(final Settings kind) {
        final String s = Translations.translate(kind.getTranslationKey()) + Strings2.strings[0x157 & ~0x6ea8];
        switch (kind) {
            case RESET_DEFAULTS: {
                return s + OptionsScreen3.getModeLabel(AttribLocations.modeSetting);
            }
            case FANCY_GRAPHICS: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.normalMapEnabled);
            }
            case SMOOTH_LIGHTING: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.specularMapEnabled);
            }
            case GUI_SCALE: {
                return s + OptionsScreen3.getScaleLabel(AttribLocations.guiScale);
            }
            case CHAT_SCALE: {
                return s + OptionsScreen3.getScaleLabel(AttribLocations.chatScale);
            }
            case RENDER_DISTANCE: {
                return s + OptionsScreen3.getDistanceLabel(AttribLocations.renderDistance);
            }
            case SHADOWS: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.showShadows);
            }
            case SOUND_PREVIEW: {
                return s + AttribLocations.firstProperty.getDescription();
            }
            case MUSIC_PREVIEW: {
                return s + AttribLocations.secondProperty.getDescription();
            }
            case HUD: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.showHud);
            }
            case TOOLTIPS: {
                return s + OptionsScreen3.getToggleLabel(AttribLocations.showTooltips);
            }
            default: {
                return s + AttribLocations.getOptionText(kind);
            }
        }
    }

    public Settings getKind() {
        return this.kind;
    }

    public KindButton(final Settings kind, final int n, final int n2, final int n3, final int n4) {
        // The button id is the enum ordinal, so reordering Settings changes button ids.
        super(kind.ordinal(), n, n2, n3, n4, buildLabel(kind));
        this.kind = kind;
    }
}
