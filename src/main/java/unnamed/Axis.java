package unnamed;

public enum Axis {
    X, Y, Z;
}
