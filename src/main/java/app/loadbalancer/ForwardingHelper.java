/*
 * A LoadBalancer.Helper base whose a, b, c, d and e methods each pass their call unchanged to the
 * Helper returned by delegate(), which a subclass supplies. Each forwarding call invokes
 * delegate() again, so a subclass may return a different helper over time. Only a can be
 * overridden; the others and toString are final.
 */
package app.loadbalancer;

import util.w_2;

import io.grpc.ChannelLogger;
import io.grpc.LoadBalancer;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A helper that forwards its methods to {@link #delegate()}.
 */
public abstract class ForwardingHelper extends LoadBalancer.Helper {

    @Override
    public LoadBalancer.Subchannel a(LoadBalancer.CreateSubchannelArgs args) {
        return delegate().a(args);
    }

    @Override
    public final ChannelLogger b() {
        return delegate().b();
    }

    @Override
    public final ScheduledExecutorService c() {
        return delegate().c();
    }

    @Override
    public final w_2 d() {
        return delegate().d();
    }

    @Override
    public final void e() {
        delegate().e();
    }

    @Override
    public final String toString() {
        com.google.common.base.e_2.a_2 toStringHelper = com.google.common.base.e_2.a(this);
        toStringHelper.c(delegate(), "delegate");
        return toStringHelper.toString();
    }

    /**
     * Must not return null, because every forwarding method and toString dereference the result.
     */
    public abstract LoadBalancer.Helper delegate();
}
