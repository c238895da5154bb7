/*
 * Both methods use the raw List type, so the compiler checks nothing about what the entries hold.
 */
package unnamed;

import java.util.List;

/**
 * An effect whose settings can be read out as a list of properties and set again from one.
 */
public interface PropertyEffect extends Effect {
    List getProperties();

    void setProperties(List properties);
}
