/*
 * Holds one Status fixed at construction; its a method ignores its arguments and returns
 * PickResult.a of that status, and toString lists that same status under the label error.
 */
package app.loadbalancer;

import io.grpc.LoadBalancer;
import io.grpc.Status;

public final class ErrorPicker extends LoadBalancer.SubchannelPicker {
    public final Status status;

    public ErrorPicker(Status status) {
        this.status = status;
    }

    @Override
    public final LoadBalancer.PickResult a(LoadBalancer.PickSubchannelArgs args) {
        return LoadBalancer.PickResult.a(status);
    }

    @Override
    public final String toString() {
        com.google.common.base.e_2.a_2 toStringHelper = new com.google.common.base.e_2.a_2(ErrorPicker.class.getSimpleName());
        toStringHelper.c(status, "error");
        return toStringHelper.toString();
    }
}
