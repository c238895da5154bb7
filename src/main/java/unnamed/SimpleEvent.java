/*
 * Event with no data, for posts that carry only their type.
 */
package unnamed;

public class SimpleEvent extends Event {
}
