/*
 * Deferred callback packaged as a Runnable: the constructor stores a mode number and two untyped
 * objects, and run casts those objects to the types the mode expects before making one call. Modes
 * 0 through 18 each select a fixed call, and any other value, negative ones included, falls to the
 * coroutine resume at the end. The casts happen only inside run, so a mode that does not match the
 * stored objects fails with ClassCastException on whichever thread runs the task, not at
 * construction. The object keeps no other state, so running it twice repeats the same call.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q9_2;
import com.inmobi.media.ub_2;
import com.inmobi.media.v8_2;
import com.inmobi.media.w3_2;
import com.inmobi.media.x6;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.ConfigManager;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.util.ActivityManager;
import com.vungle.ads.j_2;
import com.vungle.ads.j_2$a;

import io.sentry.h_2;
import io.sentry.m0_2;
import io.sentry.protocol.Contexts;
import io.sentry.transport.e_2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run; values outside 0 to 18 all reach the default branch.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                q9_2.y((q9_2) this.target, (AdMetaInfo) this.argument);
                return;
            case 1:
                ub_2.a((ub_2) this.target, (String) this.argument);
                return;
            case 2:
                v8_2 value = (v8_2) this.argument;
                // Unlike its neighbours, this branch casts only the argument; the target goes to
                // v8_2.a as a plain Object.
                v8_2.a(this.target, value);
                return;
            case 3:
                w3_2.a((Integer) this.target, (Context) this.argument);
                return;
            case 4:
                x6.a((Map) this.target, (String) this.argument);
                return;
            case 5:
                // Passes a Runnable and a CountDownLatch as a pair; this task only hands them
                // over, and it neither runs the Runnable nor counts down the latch itself.
                IronSourceThreadManager.b((Runnable) this.target, (CountDownLatch) this.argument);
                return;
            case 6:
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.target, (IronSourceError) this.argument);
                return;
            case 7:
                com.vungle.ads.d_2.c((com.vungle.ads.d_2) this.target, (VungleError) this.argument);
                return;
            case 8:
                BaseAd.a((BaseAd) this.target, (VungleError) this.argument);
                return;
            case 9:
                j_2$a.f((j_2) this.target, (VungleError) this.argument);
                return;
            case 10:
                ConfigManager.b((Context) this.target, (String) this.argument);
                return;
            case 11:
                VungleInitializer.c((VungleInitializer) this.target, (com.vungle.ads.o_2) this.argument);
                return;
            case 12:
                BaseAdLoader.a((BaseAdLoader) this.target, (com.vungle.ads.internal.load.a_2) this.argument);
                return;
            case 13:
                ActivityManager.a((Context) this.target, (ActivityManager) this.argument);
                return;
            case 14:
                ((h_2) this.target).f((m0_2) this.argument);
                return;
            case 15:
                io.sentry.android.core.b_2 watchDog = (io.sentry.android.core.b_2) this.target;
                e_2 timeProvider = (e_2) this.argument;
                int i = io.sentry.android.core.b_2.n;
                watchDog.getClass();
                // Stores the time provider's current reading in field j, then sets flag k to
                // false, in that order.
                watchDog.j = timeProvider.b();
                watchDog.k.set(false);
                return;
            case 16:
                final io.sentry.android.core.c_2 callbacks = (io.sentry.android.core.c_2) this.target;
                final Activity activity = (Activity) this.argument;
                // The activity is not used directly here; it is handed to c on the object reached
                // through the chained fields a.a.
                callbacks.a.a.c(activity);
                return;
            case 17:
                ((io.sentry.cache.f_2) this.target).h((Contexts) this.argument, "contexts.json");
                return;
            case 18:
                ((io.sentry.cache.f_2) this.target).h((io.sentry.protocol.p_2) this.argument, "replay.json");
                return;
            default:
                // Every mode not matched above ends here, passing the dispatcher and oi.p_2.a to x
                // on the continuation.
                kotlinx.coroutines.h_2 continuation = (kotlinx.coroutines.h_2) this.target;
                kotlinx.coroutines.rx3.f_2 dispatcher = (kotlinx.coroutines.rx3.f_2) this.argument;
                int j = kotlinx.coroutines.rx3.f_2.c;
                continuation.x(dispatcher, oi.p_2.a);
                return;
        }
    }
}
