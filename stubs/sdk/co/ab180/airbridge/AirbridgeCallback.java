// Stand-in for the Airbridge SDK's co.ab180.airbridge.AirbridgeCallback (the registry does not serve the SDK).
package co.ab180.airbridge;

public interface AirbridgeCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);

    void onComplete();
}
