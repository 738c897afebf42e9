package app.time;

/**
 * Time source in milliseconds; each implementation decides whether the value is wall-clock time.
 */
public interface Clock {

    /**
     * 현재 시간을 밀리초 단위로 반환한다.
     */
    long now();
}
