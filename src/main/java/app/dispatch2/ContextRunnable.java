/*
 * Runnable that keeps a Context and a mode; run passes the context to ie_2.d when mode is 0 and to
 * ConfigManager.a for every other mode value.
 */
package app.dispatch2;

import android.content.Context;

import com.inmobi.media.ie_2;
import com.vungle.ads.internal.ConfigManager;

public final class ContextRunnable implements Runnable {

    public final int mode;
    public final Context context;

    public ContextRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                ie_2.d(context);
                return;
            default:
                ConfigManager.a(context);
                return;
        }
    }
}
