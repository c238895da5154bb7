/*
 * Plain String-to-String hash map whose constructor accepts a PresenceThread and ignores it.
 */
package unnamed;

import java.util.HashMap;

class ImageKeyMap extends HashMap<String, String> {

    ImageKeyMap(PresenceThread ignoredOwner) {
    }
}
