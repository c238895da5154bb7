package unnamed;

public enum EntityActionType {
}
