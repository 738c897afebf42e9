/*
 * Adapter that receives connection failures from a GoogleApiClient and passes the ConnectionResult
 * unchanged to f7_2.a.
 */
package app.dispatch2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.f7_2;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    public ConnectionFailureListener() { }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        f7_2.a(connectionResult);
    }
}
