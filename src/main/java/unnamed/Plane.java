package unnamed;

public enum Plane {
    HORIZONTAL, VERTICAL;
}
