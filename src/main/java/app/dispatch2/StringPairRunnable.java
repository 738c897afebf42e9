/*
 * Runnable that captures an n6_2 target with a name string and a value string; run passes target,
 * name and value to n6_2.b when mode is 0 and to n6_2.a otherwise.
 */
package app.dispatch2;

import com.inmobi.media.n6_2;

public final class StringPairRunnable implements Runnable {

    public final int mode;
    public final n6_2 target;
    public final String name;
    public final String value;

    /**
     * The argument order matches ParamRunnable, but the two modes reach a different pair of n6_2
     * methods.
     */
    public StringPairRunnable(n6_2 target, String name, String value, int mode) {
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
                n6_2.b(target, name, value);
                return;
            default:
                n6_2.a(target, name, value);
                return;
        }
    }
}
