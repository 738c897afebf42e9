/*
 * Runnable that captures an n6_2 target with a name string and a value string; run passes all
 * three, in the order target, name, value, to n6_2.d when mode is 0 and to n6_2.e otherwise.
 */
package app.dispatch2;

import com.inmobi.media.n6_2;

public final class ParamRunnable implements Runnable {

    public final int mode;
    public final n6_2 target;
    public final String name;
    public final String value;

    /**
     * Mode is the last parameter, and name and value reach the call unchanged, null included.
     */
    public ParamRunnable(n6_2 target, String name, String value, int mode) {
        this.mode = mode;
        this.target = target;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.mode;
        n6_2 target = this.target;
        String value = this.value;
        String name = this.name;
        switch (i) {
            case 0:
                n6_2.d(target, name, value);
                return;
            default:
                n6_2.e(target, name, value);
                return;
        }
    }
}
