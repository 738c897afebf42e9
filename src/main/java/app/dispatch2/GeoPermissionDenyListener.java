/*
 * Dialog click handler that mirrors GeoPermissionAllowListener, except that the callback, origin,
 * dialog and button index all go to ub_2$j.b instead of ub_2$j.a.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ub_2$j;

public final class GeoPermissionDenyListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * The constructor order is origin then callback, while the forwarded call takes callback then
     * origin.
     */
    public GeoPermissionDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ub_2$j.b(this.callback, this.origin, dialogInterface, i);
    }
}
