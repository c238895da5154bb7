package unnamed;

public class WalkNodeEvaluator extends NodeEvaluator {
}
