/*
 * Dialog click handler that carries a geolocation permission callback and its origin, and on click
 * passes both, together with the dialog and the button index, to ub_2$j.a.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ub_2$j;

public final class GeoPermissionAllowListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * The origin comes first here, but it is passed second, after the callback, when the click is
     * forwarded.
     */
    public GeoPermissionAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ub_2$j.a(this.callback, this.origin, dialogInterface, i);
    }
}
