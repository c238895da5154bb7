/*
 * Abstract base for every object that EventBus.post hands to listeners.
 */
package unnamed;

public abstract class Event {}
