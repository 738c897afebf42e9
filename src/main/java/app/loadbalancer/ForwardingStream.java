/*
 * Relays each overridden io.grpc.e_2 method, with its arguments unchanged, to the upstream field
 * of GracefulSwitch.Stream. Every method first casts this to GracefulSwitch.Stream, so this class
 * works only as a superclass of that type; any other subclass throws ClassCastException on its
 * first call. The relays add no state or logic of their own. Every override is final, so a
 * subclass cannot intercept any single call.
 */
package app.loadbalancer;

import io.grpc.p_2;

/**
 * A stream that forwards its methods to a delegate.
 */
public abstract class ForwardingStream extends io.grpc.e_2 {
    /**
     * upstream is read again on every call, so if that field is reassigned, later calls go to the
     * new stream at once.
     */
    @Override
    public final void g0(int numMessages) {
        ((GracefulSwitch.Stream) this).upstream.g0(numMessages);
    }

    @Override
    public final void N0() {
        ((GracefulSwitch.Stream) this).upstream.N0();
    }

    @Override
    public final void O0() {
        ((GracefulSwitch.Stream) this).upstream.O0();
    }

    @Override
    public final void P0(p_2 headers) {
        ((GracefulSwitch.Stream) this).upstream.P0(headers);
    }

    @Override
    public final void i0(long consumed) {
        ((GracefulSwitch.Stream) this).upstream.i0(consumed);
    }

    @Override
    public final void Q0() {
        ((GracefulSwitch.Stream) this).upstream.Q0();
    }

    @Override
    public final void R0(io.grpc.a_2 attrs, p_2 originHeaders) {
        ((GracefulSwitch.Stream) this).upstream.R0(attrs, originHeaders);
    }

    /**
     * Describes the stream by its upstream, under the label delegate, and not by any state of its
     * own.
     */
    @Override
    public final String toString() {
        com.google.common.base.e_2.a_2 toStringHelper = com.google.common.base.e_2.a(this);
        toStringHelper.c(((GracefulSwitch.Stream) this).upstream, "delegate");
        return toStringHelper.toString();
    }

    @Override
    public final void x0(int numMessages) {
        ((GracefulSwitch.Stream) this).upstream.x0(numMessages);
    }

    @Override
    public final void z0(long accumulatedOutOfBandRate) {
        ((GracefulSwitch.Stream) this).upstream.z0(accumulatedOutOfBandRate);
    }

    @Override
    public final void h0(int numMessages, long inFlightOrForwarding) {
        ((GracefulSwitch.Stream) this).upstream.h0(numMessages, inFlightOrForwarding);
    }

    @Override
    public final void j0(long sentNotUpdated) {
        ((GracefulSwitch.Stream) this).upstream.j0(sentNotUpdated);
    }

    @Override
    public final void y0(int queuedTotalElements, long queuedTotalWeight, long deliveringNotRep) {
        ((GracefulSwitch.Stream) this).upstream.y0(queuedTotalElements, queuedTotalWeight, deliveringNotRep);
    }

    @Override
    public final void A0(long target) {
        ((GracefulSwitch.Stream) this).upstream.A0(target);
    }
}
