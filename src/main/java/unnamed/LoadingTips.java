/*
 * Holds seven fixed tip strings taken from EffectStrings and declares a refresh hook for
 * implementations.
 */
package unnamed;

public interface LoadingTips {
	public static final String[] TIPS = new String[]{EffectStrings.strings[87 & 17890], EffectStrings.strings[71 & 1219], EffectStrings.strings[2263 & 16460], EffectStrings.strings[4677 & 8287], EffectStrings.strings[~0x7f39 & 0x85f], EffectStrings.strings[0x1157 & ~0x3538], EffectStrings.strings[0x1449 & 0x948]};
	
	public void refresh();
}
