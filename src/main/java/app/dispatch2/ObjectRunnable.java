/*
 * Runnable that holds a k6_2 instance and a mode; run calls k6_2.b for mode 0 and k6_2.c for every
 * other mode value.
 */
package app.dispatch2;

import com.inmobi.media.k6_2;

public final class ObjectRunnable implements Runnable {

    public final int mode;
    public final k6_2 target;

    public ObjectRunnable(k6_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void run() {
        int i = this.mode;
        k6_2 target = this.target;
        switch (i) {
            case 0:
                k6_2.b(target);
                return;
            default:
                k6_2.c(target);
                return;
        }
    }
}
