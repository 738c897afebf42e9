/*
 * Runnable that holds a k6_2 instance and a mode; run calls k6_2.d for mode 0 and k6_2.e for every
 * other mode value, the pair ObjectRunnable does not use.
 */
package app.dispatch2;

import com.inmobi.media.k6_2;

public final class SecondaryRunnable implements Runnable {

    public final int mode;
    public final k6_2 target;

    public SecondaryRunnable(k6_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        k6_2 target = this.target;
        switch (i) {
            case 0:
                k6_2.d(target);
                return;
            default:
                k6_2.e(target);
                return;
        }
    }
}
