/*
 * Option button that also exposes its setting through ResponseSupplier, returning the option
 * passed to the constructor.
 */
package unnamed;

public class OptionButton extends ButtonWithOption implements ResponseSupplier {
   private final GameSetting option2;

   @Override
   public GameSetting getResponse() {
      return this.option2;
   }

   public OptionButton(int id, int x, int y, GameSetting option, String text) {
      super(id, x, y, option, text);
      this.option2 = option;
   }
}
