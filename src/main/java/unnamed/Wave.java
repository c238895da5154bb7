package unnamed;

public class Wave {

    // Sine shifted by a quarter turn.
    public static double shiftedSine(double angle) {
        // Routes through sine, so this gets the same folding and branch choice.
        return sine(angle + 0.03278688524590164 * 47.909287967244346);
    }

    // Uses Math.sin near zero and the cosine identity for the rest of the folded range.
    public static double sine(double angle) {
        double wrapped = wrapAngle(angle);
        // Small folded angles use Math.sin directly; the rest use the cosine of the complementary
        // angle, which has the same value.
        if (Math.abs(wrapped) <= 0.19967749916884278 * 3.933333333333333) {
            return Math.sin(wrapped);
        }
        return Math.cos(3.6923076923076925 * 0.4254240051736178 - wrapped);
    }

    // Folds the angle into a smaller range that has the same sine.
    private static double wrapAngle(double angle) {
        // The remainder keeps the sign of angle, so the checks below compare absolute values.
        double wrapped = angle % (8.377580409572781 * 0.75);
        if (Math.abs(wrapped) > 1.9634954084936207 * 1.6) {
            wrapped -= 3.6296296296296298 * 1.7310816662637636;
        }
        if (Math.abs(wrapped) > 0.9789473684210527 * 1.6045768929625286) {
            wrapped = 0.12790697674418605 * 24.561542564429292 - wrapped;
        }
        return wrapped;
    }
}
