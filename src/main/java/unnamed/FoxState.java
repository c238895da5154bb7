package unnamed;

public enum FoxState {
}
