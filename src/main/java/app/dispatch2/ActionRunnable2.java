/*
 * Runnable that holds one i8_2 instance and a mode fixed at construction; run passes the instance
 * to i8_2.d when mode is 0 and to i8_2.e for every other mode value.
 */
package app.dispatch2;

import com.inmobi.media.i8_2;

public final class ActionRunnable2 implements Runnable {

    public final int mode;
    public final i8_2 target;

    public ActionRunnable2(i8_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        i8_2 target = this.target;
        switch (i) {
            case 0:
                i8_2.d(target);
                return;
            default:
                i8_2.e(target);
                return;
        }
    }
}
