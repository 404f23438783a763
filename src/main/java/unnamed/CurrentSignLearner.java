package unnamed;

/**
 * State of learning the sign of the reported battery current while the car slows down: the last
 * speed seen and when (uptime ms; lastSpeed below 0 means none yet), and the sign being confirmed
 * with how many samples in a row agreed.
 */
public final class CurrentSignLearner {
    public static double lastSpeed = -1.0d;
    public static long lastSpeedAt;
    public static int candidateSign;
    public static int candidateCount;

    private CurrentSignLearner() {
    }
}
