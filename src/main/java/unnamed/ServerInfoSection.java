/*
 * A Callable whose result is the stored BlockState's toString, so a null state throws
 * NullPointerException when called.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ServerInfoSection implements Callable {
   final BlockState info;

   public String getReport() {
      return this.info.toString();
   }

   ServerInfoSection(BlockState info) {
      this.info = info;
   }

   @Override
   public Object call() {
      return this.getReport();
   }
}
