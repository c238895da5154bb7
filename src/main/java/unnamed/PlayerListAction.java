package unnamed;

public enum PlayerListAction {
}
