package unnamed;

public enum AxisDirection {
    POSITIVE, NEGATIVE;
}
