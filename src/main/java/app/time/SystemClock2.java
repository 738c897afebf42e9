package app.time;

/**
 * System.currentTimeMillis() 기반의 Clock 구현체.
 */
public final class SystemClock2 implements Clock {

    @Override
    public final long now() {
        // Wall-clock time jumps if the device clock is reset, so differences between two readings
        // can be negative.
        return System.currentTimeMillis();
    }
}
