package unnamed;

public class SwimNodeEvaluator extends NodeEvaluator {
}
