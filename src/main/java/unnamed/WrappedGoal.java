/*
 * Pairs a goal with its priority number for GoalSelector, where lower numbers win when flag bits
 * overlap.
 */
package unnamed;

class WrappedGoal
{
    public int priority;
    public Goal goal;

    public WrappedGoal(int priority, Goal goal)
    {
        this.priority = priority;
        this.goal = goal;
    }
}
