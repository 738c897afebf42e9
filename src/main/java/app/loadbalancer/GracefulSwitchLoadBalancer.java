package app.loadbalancer;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;
import io.grpc.Status;

public final class GracefulSwitchLoadBalancer extends GracefulSwitchForwarder {
    /**
     * The helper passed into this balancer.
     */
    public final LoadBalancer.Helper helper;

    /**
     * The placeholder balancer used while no child balancer is set.
     *
     * <p>It reports errors to {@link #helper} as a transient failure and rejects resolved addresses.
     */
    public final LoadBalancer initialLb =
            new LoadBalancer() {
                // Reports TRANSIENT_FAILURE with a picker that fails every pick with this error.
                @Override
                public void c(Status error) {
                    helper.f(ConnectivityState.TRANSIENT_FAILURE, new app.loadbalancer.ErrorPicker(error));
                }

                @Override
                public void d(LoadBalancer.ResolvedAddresses resolvedAddresses) {
                    // Reached when addresses arrive while both currentLb and pendingLb are still
                    // initialLb.
                    throw new IllegalStateException(
                            "GracefulSwitchLoadBalancer must switch to a load balancing policy "
                                    + "before handling ResolvedAddresses");
                }

                @Override
                public void e() {
                }
            };

    /**
     * The current working load balancer.
     *
     * <p>Initially it is {@link #initialLb}.
     */
    public LoadBalancer currentLb = initialLb;

    /**
     * The child load balancer pending for graceful switch.
     *
     * <p>Initially it is always {@link #initialLb}, indicating no pending load balancer.
     */
    public LoadBalancer pendingLb = initialLb;
    /**
     * Last state and picker reported by the pending balancer, held back until the switch.
     */
    public ConnectivityState currentState;
    public LoadBalancer.SubchannelPicker currentPicker;
    public LoadBalancer.b_2 currentFactory;
    /**
     * Written only by GracefulSwitchHelper. It is true while currentLb last reported READY.
     */
    public boolean currentLbReady;
    public LoadBalancer.b_2 pendingFactory;
    public GracefulSwitchLoadBalancer(GracefulSwitch.Helper helper) {
        this.helper = helper;
    }

    @Override
    public final void e() {
        // pendingLb runs first, then currentLb. When nothing is pending, pendingLb is initialLb,
        // whose e does nothing.
        pendingLb.e();
        currentLb.e();
    }

    // Reports the pending balancer's state, shuts down the current balancer and makes the pending one current.
    public final void switchToPendingLb() {
        // The stored pending state and picker are reported before the old balancer's e runs and
        // before the swap.
        helper.f(currentState, currentPicker);
        currentLb.e();
        currentLb = pendingLb;
        currentFactory = pendingFactory;
        // Resetting to initialLb marks that nothing is pending, so forwarded calls now reach the
        // new currentLb.
        pendingLb = initialLb;
        pendingFactory = null;
    }

    /**
     * Gives the same result for every pick, whatever the args. toString returns a fixed name for
     * logs.
     */
    public static final LoadBalancer.SubchannelPicker bufferPicker = new LoadBalancer.SubchannelPicker() {
        @Override
        public LoadBalancer.PickResult a(LoadBalancer.PickSubchannelArgs args) {
            return LoadBalancer.PickResult.e;
        }

        @Override
        public String toString() {
            return "BUFFER_PICKER";
        }
    };
}
