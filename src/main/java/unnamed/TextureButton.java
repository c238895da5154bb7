/*
 * Server entry holding only an address, plus a shared static icon location.
 */
package unnamed;

public class TextureButton extends ServerData {
    public static final ResourceLocation icon2 = new ResourceLocation(Strings.strings[177]);

    public TextureButton(String address) {
        super(Strings2.strings[16], address, false);
    }
}
