/*
 * Routes b, c, d and toString to one child of the GracefulSwitchLoadBalancer that this object must
 * be. The target is pendingLb while it differs from initialLb, and currentLb otherwise, so a
 * pending child gets every call even before it becomes current. With no child set, both fields
 * hold initialLb: c then reports TRANSIENT_FAILURE through the helper, and d throws
 * IllegalStateException.
 */
package app.loadbalancer;

import io.grpc.LoadBalancer;
import io.grpc.Status;

/**
 * A load balancer that forwards to the pending balancer, or to the current one while none is pending.
 */
public abstract class GracefulSwitchForwarder extends LoadBalancer {

    @Override
    public final boolean b() {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pendingLb = balancer.pendingLb;
        // The comparison is by reference: initialLb held in pendingLb is the marker that nothing
        // is pending.
        return (pendingLb == balancer.initialLb ? balancer.currentLb : pendingLb).b();
    }

    @Override
    public final void c(Status error) {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pendingLb = balancer.pendingLb;
        (pendingLb == balancer.initialLb ? balancer.currentLb : pendingLb).c(error);
    }

    @Override
    public final void d(LoadBalancer.ResolvedAddresses resolvedAddresses) {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pendingLb = balancer.pendingLb;
        (pendingLb == balancer.initialLb ? balancer.currentLb : pendingLb).d(resolvedAddresses);
    }

    @Override
    public final String toString() {
        com.google.common.base.e_2.a_2 toStringHelper = com.google.common.base.e_2.a(this);
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pendingLb = balancer.pendingLb;
        toStringHelper.c(pendingLb == balancer.initialLb ? balancer.currentLb : pendingLb, "delegate");
        return toStringHelper.toString();
    }
}
