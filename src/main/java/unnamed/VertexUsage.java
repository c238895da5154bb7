/*
 * UsageSwitchMap indexes its table by these ordinals; PADDING and GENERIC get no entry there.
 */
package unnamed;

/**
 * What one vertex attribute holds. Only UV elements may carry a set index other than 0.
 */
public enum VertexUsage {
    POSITION,
    NORMAL,
    COLOR,
    UV,
    PADDING,
    GENERIC;

    public String getName() {
        return this.name();
    }
}
