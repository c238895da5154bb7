/*
 * Five plain constants with no fields or behaviour.
 */
package unnamed;

/**
 * What the player does while holding the use button with an item: nothing, eat, drink, block
 * with a sword or draw a bow. Renderers pose the arm after it.
 */
public enum UseAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW
}
