/*
 * Runnable that holds a p1_2 instance and a mode; note the reversed pairing, where mode 0 calls
 * p1_2.d and every other mode calls p1_2.c.
 */
package app.dispatch2;

import com.inmobi.media.p1_2;

public final class SingleArgRunnable implements Runnable {

    public final int mode;
    public final p1_2 target;

    public SingleArgRunnable(p1_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        p1_2 target = this.target;
        switch (i) {
            case 0:
                p1_2.d(target);
                return;
            default:
                p1_2.c(target);
                return;
        }
    }
}
