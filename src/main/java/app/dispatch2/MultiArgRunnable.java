/*
 * Runnable for calls that need five arguments: it stores five untyped objects and a mode, and run
 * casts them by position for the chosen call. Mode 0 passes an m2_2$b_2$a, a k2_2, a Handler, an
 * m2_2.b_2 and a WebView to m2_2$b_2$a.a. Any other mode passes a Context, a String, a
 * VungleInitializer, an o_2 and an oi.f_2 to VungleInitializer.d.
 */
package app.dispatch2;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.inmobi.media.k2_2;
import com.inmobi.media.m2_2;
import com.inmobi.media.m2_2$b_2$a;
import com.vungle.ads.internal.VungleInitializer;

public final class MultiArgRunnable implements Runnable {

    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;

    /**
     * The mode comes last, and the five objects must be given in the order the chosen branch casts
     * them, or run throws ClassCastException.
     */
    public MultiArgRunnable(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object quinary = this.quinary;
        Object quaternary = this.quaternary;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (i) {
            case 0:
                m2_2$b_2$a.a((m2_2$b_2$a) primary, (k2_2) secondary, (Handler) tertiary, (m2_2.b_2) quaternary, (WebView) quinary);
                return;
            default:
                VungleInitializer.d((Context) primary, (String) secondary, (VungleInitializer) tertiary, (com.vungle.ads.o_2) quaternary, (oi.f_2) quinary);
                return;
        }
    }
}
