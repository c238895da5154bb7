/*
 * String helpers for prefix and suffix trimming, comparisons that accept null, splitting on sets
 * of characters, and a wildcard matcher. matchesWildcardPattern splits a pattern on a separator
 * character into pieces. It checks the first and last piece against the ends of the text and then
 * finds each piece in order. Pieces are compared with matchesWithWildcard, where the wildcard
 * character matches any single character.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TextUtils2 {
   private static boolean containsChar(char ch, String chars) {
      for (int index = 0; index < chars.length(); index++) {
         if (chars.charAt(index) == ch) {
            return true;
         }
      }

      return false;
   }

   /**
    * Removes at most one suffix, the first in array order that the text ends with, and then stops.
    */
   public static String removeSuffixes(String text, String[] suffixes) {
      if (text != null && suffixes != null) {
         int length = text.length();

         for (String suffix : suffixes) {
            text = removeSuffix(text, suffix);
            if (text.length() != length) {
               break;
            }
         }

         return text;
      } else {
         return text;
      }
   }

   /**
    * Strips oldSuffix if the text ends with it and then appends newSuffix; a null newSuffix is
    * replaced by a string from the table.
    */
   public static String replaceSuffix(String text, String oldSuffix, String newSuffix) {
      if (text != null && oldSuffix != null) {
         if (newSuffix == null) {
            newSuffix = Strings2.strings[0x1094 & 0x230];
         }

         if (text.endsWith(oldSuffix)) {
            text = text.substring(0, text.length() - oldSuffix.length());
         }

         return text + newSuffix;
      } else {
         return text;
      }
   }

   /**
    * Compares only the first prefix.length() characters, with wildcard matching; if either
    * argument is null, the result is true only when both are null.
    */
   private static boolean startsWithWildcard(String text, String prefix, char wildcard) {
      if (text != null && prefix != null) {
         return text.length() < prefix.length() ? false : matchesWithWildcard(text.substring(0, prefix.length()), prefix, wildcard);
      } else {
         return text == prefix;
      }
   }

   /**
    * Returns defaultValue for null or for any text that Integer.parseInt rejects, e.g. " 12" with
    * a leading space.
    */
   public static int parseIntOrDefault(String text, int defaultValue) {
      if (text == null) {
         return defaultValue;
      } else {
         try {
            return Integer.parseInt(text);
         } catch (NumberFormatException e) {
            return defaultValue;
         }
      }
   }

   /**
    * If the pattern has no separator, this is plain equality, or a wildcard match of equal length.
    * With separators, the text must start with the first part, end with the last part and contain
    * every part in order; e.g. for parts "a" and "c", "abbc" matches but "ca" fails the start
    * check.
    */
   public static boolean matchesWildcardPattern(String text, String pattern, char separator, char wildcard) {
      if (pattern != null && text != null) {
         if (pattern.indexOf(separator) < 0) {
            return pattern.indexOf(wildcard) < 0 ? pattern.equals(text) : matchesWithWildcard(text, pattern, wildcard);
         } else {
            List parts = new ArrayList();
            String separatorString = Strings2.strings[0x4032 & 0xe11] + separator;
            if (pattern.startsWith(separatorString)) {
               parts.add(Strings2.strings[~0x5fcf & 0x58]);
            }

            // StringTokenizer treats every character of separatorString as a delimiter and skips
            // empty tokens.
            for (StringTokenizer tokenizer = new StringTokenizer(pattern, separatorString); tokenizer.hasMoreElements(); parts.add(tokenizer.nextToken())) {
            }

            if (pattern.endsWith(separatorString)) {
               parts.add(Strings2.strings[0x81b & ~0x7e2b]);
            }

            if (!startsWithWildcard(text, (String)parts.get(0), wildcard)) {
               return false;
            } else if (!endsWithWildcard(text, (String)parts.get(parts.size() - 1), wildcard)) {
               return false;
            } else {
               int position = 0;

               // The search resumes after the end of each found part, so parts must occur in order
               // without overlap; empty parts are skipped.
               for (String part : (List<String>)parts) {
                  if (part.length() > 0) {
                     int found = indexOfWildcard(text, part, position, wildcard);
                     if (found < 0) {
                        return false;
                     }

                     position = found + part.length();
                  }
               }

               return true;
            }
         }
      } else {
         return pattern == text;
      }
   }

   /**
    * Scans from fromIndex for the first window of part's length that matches with wildcards; it
    * returns -1 for null input, a start outside the text, or no match.
    */
   private static int indexOfWildcard(String text, String part, int fromIndex, char wildcard) {
      if (text != null && part != null) {
         if (fromIndex >= 0 && fromIndex <= text.length()) {
            if (text.length() < fromIndex + part.length()) {
               return -1;
            } else {
               for (int index = fromIndex; index + part.length() <= text.length(); index++) {
                  if (matchesWithWildcard(text.substring(index, index + part.length()), part, wildcard)) {
                     return index;
                  }
               }

               return -1;
            }
         } else {
            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * Strips at most one prefix and then at most one suffix.
    */
   public static String replaceAllPairs(String text, String[] prefixes, String[] suffixes) {
      return removeSuffixes(removePrefixes(text, prefixes), suffixes);
   }

   /**
    * Returns the span from the first start marker through the first end marker found at or after
    * it, including both markers; e.g. ("x[a]y", "[", "]") gives "[a]". Because the end search
    * begins at startIndex, equal markers match the same spot: ("a|b", "|", "|") gives "|".
    */
   public static String substringBetween(String text, String start, String end) {
      if (text != null && start != null && end != null) {
         int startIndex = text.indexOf(start);
         if (startIndex < 0) {
            return null;
         } else {
            int endIndex = text.indexOf(end, startIndex);
            return endIndex < 0 ? null : text.substring(startIndex, endIndex + end.length());
         }
      } else {
         return null;
      }
   }

   public static String replacePair(String text, String prefix, String suffix) {
      return replaceAllPairs(text, new String[]{prefix}, new String[]{suffix});
   }

   /**
    * Requires equal lengths; a pattern position holding the wildcard accepts any text character.
    */
   private static boolean matchesWithWildcard(String text, String pattern, char wildcard) {
      if (text != null && pattern != null) {
         if (text.length() != pattern.length()) {
            return false;
         } else {
            for (int index = 0; index < pattern.length(); index++) {
               char patternChar = pattern.charAt(index);
               if (patternChar != wildcard && text.charAt(index) != patternChar) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return text == pattern;
      }
   }

   /**
    * Tries equals in both directions, so an equals that returns true from only one side still
    * counts as equal.
    */
   public static boolean equalsNullSafe(Object first, Object second) {
      return first == second ? true : (first != null && first.equals(second) ? true : second != null && second.equals(first));
   }

   /**
    * True for null, empty, or whitespace-only text as judged by trim.
    */
   public static boolean isBlank(String text) {
      return text == null ? true : text.trim().length() <= 0;
   }

   /**
    * Every delimiter yields a token boundary, so adjacent delimiters produce empty tokens; e.g.
    * "a,,b" with "," gives ["a", "", "b"], and a trailing delimiter gives a trailing "". Null or
    * empty text gives an empty array.
    */
   public static String[] splitByChars(String text, String delimiters) {
      if (text != null && text.length() > 0) {
         if (delimiters == null) {
            return new String[]{text};
         } else {
            List tokens = new ArrayList();
            int start = 0;

            for (int index = 0; index < text.length(); index++) {
               if (containsChar(text.charAt(index), delimiters)) {
                  tokens.add(text.substring(start, index));
                  start = index + 1;
               }
            }

            tokens.add(text.substring(start));
            return (String[])tokens.toArray(new String[0]);
         }
      } else {
         return new String[0];
      }
   }

   /**
    * True if any suffix matches; false for null text or a null array.
    */
   public static boolean endsWithAny(String text, String[] suffixes) {
      if (text == null) {
         return false;
      } else if (suffixes == null) {
         return false;
      } else {
         for (String suffix : suffixes) {
            if (text.endsWith(suffix)) {
               return true;
            }
         }

         return false;
      }
   }

   private static boolean endsWithWildcard(String text, String suffix, char wildcard) {
      if (text != null && suffix != null) {
         return text.length() < suffix.length()
            ? false
            : matchesWithWildcard(text.substring(text.length() - suffix.length()), suffix, wildcard);
      } else {
         return text == suffix;
      }
   }

   /**
    * Removes at most one prefix, the first in array order that matches.
    */
   public static String removePrefixes(String text, String[] prefixes) {
      if (text != null && prefixes != null) {
         int length = text.length();

         for (String prefix : prefixes) {
            text = removePrefix(text, prefix);
            if (text.length() != length) {
               break;
            }
         }

         return text;
      } else {
         return text;
      }
   }

   public static String removePrefix(String text, String prefix) {
      if (text != null && prefix != null) {
         if (text.startsWith(prefix)) {
            text = text.substring(prefix.length());
         }

         return text;
      } else {
         return text;
      }
   }

   public static String removeSuffix(String text, String suffix) {
      if (text != null && suffix != null) {
         if (text.endsWith(suffix)) {
            text = text.substring(0, text.length() - suffix.length());
         }

         return text;
      } else {
         return text;
      }
   }

   public static boolean startsWithAny(String text, String[] prefixes) {
      if (text == null) {
         return false;
      } else if (prefixes == null) {
         return false;
      } else {
         for (String prefix : prefixes) {
            if (text.startsWith(prefix)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Drops the elements with index in [start, end), e.g. ["a","b","c","d"] with 1 and 3 gives
    * ["a","d"]. The same array is returned when the range removes nothing: start >= end, end <= 0,
    * or start beyond the last index.
    */
   public static String[] removeRange(String[] array, int start, int end) {
      if (array == null) {
         return array;
      } else if (end > 0 && start < array.length) {
         if (start >= end) {
            return array;
         } else {
            List kept = new ArrayList(array.length);

            for (int index = 0; index < array.length; index++) {
               String element = array[index];
               if (index < start || index >= end) {
                  kept.add(element);
               }
            }

            return (String[])kept.toArray(new String[0]);
         }
      } else {
         return array;
      }
   }
}
