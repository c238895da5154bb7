/*
 * Names the four texture coordinates as constants, so ordinal 0 is S and 3 is Q.
 */
package unnamed;

/**
 * The four texture coordinates GL can generate: S, T, R and Q.
 */
public enum TexGen {
    S,
    T,
    R,
    Q
}
