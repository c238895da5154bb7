/*
 * Enumerates the five kinds of change a tab-list update applies to each entry it lists.
 */
package unnamed;

/**
 * What a tab-list packet does to the entries it carries. Sent by position, so the order must stay.
 */
public enum PlayerListAction {
    ADD_PLAYER,
    UPDATE_GAME_MODE,
    UPDATE_LATENCY,
    UPDATE_DISPLAY_NAME,
    REMOVE_PLAYER;
}
