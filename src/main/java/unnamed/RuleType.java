package unnamed;

/**
 * The kind of value a game rule holds. ANY matches a rule of every kind when asking whether a
 * rule has a kind; rules the save brings that the game does not know are of kind ANY.
 */
public enum RuleType {
    ANY,
    STRING,
    BOOLEAN
}
