/*
 * Holds one name and value pair for a crash report, turning the given object into text when it is
 * constructed.
 */
package unnamed;

class CrashReportDetail {
   private final String value;
   private final String name;

   public CrashReportDetail(String name, Object object) {
      this.name = name;
      // A null object gets fixed text. A Throwable becomes fixed text, then its simple class name,
      // a separator and its message, which joins in as null when there is none. Any other object
      // uses toString.
      if(object == null) {
         this.value = ValueStrings.strings[0x13b7 & ~0x160a];
      } else if(object instanceof Throwable) {
         Throwable throwable = (Throwable)object;
         this.value = ValueStrings.strings[0x31be & ~0x3649] + throwable.getClass().getSimpleName() + DetailStrings.strings[0x6157 & ~0x7ea0] + throwable.getMessage();
      } else {
         this.value = object.toString();
      }

   }

   public String getValue() {
      return this.value;
   }

   public String getName() {
      return this.name;
   }
}
