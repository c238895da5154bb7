/*
 * Runs a mob's goals by priority and flag bits, calling start, tick and stop on each goal. On
 * every third call of tickGoals, it stops running goals that lost permission or cannot continue
 * and starts goals that are allowed and whose canUse passes. On the other calls it only stops
 * goals whose canContinueToUse fails. Every call then ticks all running goals. canStartGoal lets a
 * lower priority number win when flag bits overlap, and lets a higher-numbered running goal block
 * only when it is not interruptible.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class GoalSelector
{
    /**
     * Goals are kept in insertion order, and the full pass walks them in that order, not sorted by
     * priority.
     */
    private final List<WrappedGoal> goals = Lists.newArrayList();
    /**
     * A subset of goals, holding the same wrapper objects, so contains and remove match by
     * identity.
     */
    private final List<WrappedGoal> runningGoals = Lists.newArrayList();
    private final SectionProfiler profiler;
    private int tickCount;
    /**
     * Goals are fully re-evaluated every third call, and only continuation is checked in between.
     */
    private final int tickRate = 3;

    public GoalSelector(SectionProfiler profilerIn)
    {
        this.profiler = profilerIn;
    }

    /** The same as addGoal, under the name some mobs use. */
    public void addTask(int priority, Goal goal)
    {
        this.addGoal(priority, goal);
    }

    public void addGoal(int priority, Goal goal)
    {
        this.goals.add(new WrappedGoal(priority, goal));
    }

    public void tickGoals()
    {
        this.profiler.startSection(ClassNameTable.strings[0x43f9 & 0x2fb]);
        int i = this.tickCount++;

        // i is the count before the increment, so the very first call does a full pass.
        if (i % this.tickRate == 0)
        {
            for (WrappedGoal priorityGoal2 : this.goals)
            {
                if (this.runningGoals.contains(priorityGoal2))
                {
                    // A running goal stays only if it is still allowed and can continue. Otherwise
                    // it is stopped and removed, and the check just below may start it again in
                    // the same pass.
                    if (this.canStartGoal(priorityGoal2) && this.canGoalContinue(priorityGoal2))
                    {
                        continue;
                    }

                    priorityGoal2.goal.stop();
                    this.runningGoals.remove(priorityGoal2);
                }

                if (this.canStartGoal(priorityGoal2) && priorityGoal2.goal.canUse())
                {
                    priorityGoal2.goal.start();
                    this.runningGoals.add(priorityGoal2);
                }
            }
        }
        else
        {
            // Between full passes no goal starts and priority conflicts are not rechecked.
            Iterator<WrappedGoal> iterator = this.runningGoals.iterator();

            while (iterator.hasNext())
            {
                WrappedGoal goalselector$goalwrapper2 = iterator.next();

                if (!this.canGoalContinue(goalselector$goalwrapper2))
                {
                    goalselector$goalwrapper2.goal.stop();
                    iterator.remove();
                }
            }
        }

        this.profiler.endSection();
        this.profiler.startSection(ClassNameTable.strings[0x13fb & ~0x5d05]);

        // Goals that started during this call are ticked in this same call.
        for (WrappedGoal priorityGoal1 : this.runningGoals)
        {
            priorityGoal1.goal.tick();
        }

        this.profiler.endSection();
    }

    private boolean canGoalContinue(WrappedGoal goalIn)
    {
        return goalIn.goal.canContinueToUse();
    }

    private boolean canStartGoal(WrappedGoal goalIn)
    {
        for (WrappedGoal priorityGoal : this.goals)
        {
            if (priorityGoal != goalIn)
            {
                // Example: a goal with priority 3 and flags 1, against a running goal with
                // priority 1 and flags 3, gives 1 & 3 = 1, so it may not start.
                if (goalIn.priority >= priorityGoal.priority)
                {
                    if (!this.areFlagsCompatible(goalIn, priorityGoal) && this.runningGoals.contains(priorityGoal))
                    {
                        return false;
                    }
                }
                else if (!priorityGoal.goal.isInterruptible() && this.runningGoals.contains(priorityGoal))
                {
                    return false;
                }
            }
        }

        return true;
    }

    private boolean areFlagsCompatible(WrappedGoal goalA, WrappedGoal goalB)
    {
        return (goalA.goal.getFlags() & goalB.goal.getFlags()) == 0;
    }

    public void removeGoal(Goal goal)
    {
        Iterator<WrappedGoal> iterator = this.goals.iterator();

        while (iterator.hasNext())
        {
            WrappedGoal WrappedGoal = iterator.next();
            Goal goal1 = WrappedGoal.goal;

            // Wrappers are matched by goal identity. Every wrapper of this goal is removed, and a
            // running one is stopped first.
            if (goal1 == goal)
            {
                if (this.runningGoals.contains(WrappedGoal))
                {
                    goal1.stop();
                    this.runningGoals.remove(WrappedGoal);
                }

                iterator.remove();
            }
        }
    }
}
