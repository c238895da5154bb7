package unnamed;

public class NumericInputFilter implements com.google.common.base.Predicate<String> {
}
