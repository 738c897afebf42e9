package app.loadbalancer;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;

public final class GracefulSwitchHelper extends ForwardingHelper {
    public final GracefulSwitchLoadBalancer owner;
    /**
     * Compared by identity with the owner's pendingLb and currentLb to tell which child is
     * reporting. Updates from a balancer that is neither are dropped.
     */
    public LoadBalancer lb;

    public GracefulSwitchHelper(GracefulSwitchLoadBalancer owner) {
        this.owner = owner;
    }

    // On current lb ready change
    // ```mermaid
    // graph TB
    //
    // steady["pending lb ==<br>initial lb"]
    // pending["pending lb !=<br>initial lb"]
    // initial((initially))
    // r["current lb is ready"]
    // nr["current lb isn't ready"]
    // c{"piped<br>update<br>"}
    //
    // initial--initialize-->steady
    // steady--"accepts update"-->pending
    //
    // pending-->r
    // pending-->nr
    //
    // r-->c
    // c--"yes"-->steady
    //
    // pending--"current ready"-->c
    // pending--"current not ready"-->nr-->steady
    // ```
    //
    @Override
    public final void f(ConnectivityState newState, LoadBalancer.SubchannelPicker newPicker) {
        if (lb == owner.pendingLb) {
            yc.b_2.I(owner.currentLbReady, "there's pending lb while current lb has been out of READY");
            // A pending balancer's update is stored, not passed on, until it reaches READY.
            owner.currentState = newState;
            owner.currentPicker = newPicker;
            if (newState == ConnectivityState.READY) {
                // After the switch this helper's lb equals owner.currentLb, so its later updates
                // take the second branch.
                owner.switchToPendingLb();
            }
        } else if (lb == owner.currentLb) {
            owner.currentLbReady = newState == ConnectivityState.READY;
            if (owner.currentLbReady || owner.pendingLb == owner.initialLb) {
                owner.helper.f(newState, newPicker);
            } else {
                // The current balancer left READY while another was pending, so switch to the
                // pending one now, using its last stored state.
                owner.switchToPendingLb();
            }
        }
    }

    @Override
    public final LoadBalancer.Helper delegate() {
        return owner.helper;
    }
}
