/*
 * A LoadBalancer.Subchannel base whose b, d, e, f and g methods each pass their call unchanged to
 * the delegate field of GracefulSwitch.Subchannel. Every method casts this to that type, so a
 * subclass that is not a GracefulSwitch.Subchannel throws ClassCastException on its first call.
 */
package app.loadbalancer;

import io.grpc.ChannelLogger;
import io.grpc.LoadBalancer;

import java.util.List;

/**
 * A subchannel that forwards its methods to a wrapped subchannel.
 */
public abstract class ForwardingSubchannel extends LoadBalancer.Subchannel {

    @Override
    public final List<io.grpc.f_2> b() {
        return ((GracefulSwitch.Subchannel) this).delegate.b();
    }

    @Override
    public final ChannelLogger d() {
        return ((GracefulSwitch.Subchannel) this).delegate.d();
    }

    @Override
    public final Object e() {
        return ((GracefulSwitch.Subchannel) this).delegate.e();
    }

    @Override
    public final void f() {
        ((GracefulSwitch.Subchannel) this).delegate.f();
    }

    @Override
    public final void g() {
        ((GracefulSwitch.Subchannel) this).delegate.g();
    }
}
