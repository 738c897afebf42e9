/*
 * Bundles a popup's ConstraintLayout root with its three product views, close and back icons,
 * footer layout, title and subtitle texts and two dividers into final fields. It has no lookup
 * method of its own, so every view reaches it through the constructor already resolved, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.welnezo.ui.common.AdPassPopupProductView;

public final class AdPassPopupBinding implements ViewBinding {

    /**
     * Assigns eleven views in parameter order; several share a type (the three product views, both
     * icons, both texts, both dividers, root and footer), so swapped arguments still compile and
     * put the wrong view in a field.
     */
    public AdPassPopupBinding(@NonNull ConstraintLayout rootLayout, @NonNull AdPassPopupProductView productFirst,
            @NonNull AdPassPopupProductView productSecond, @NonNull AdPassPopupProductView productThird,
            @NonNull ImageView closeIcon, @NonNull ImageView backIcon, @NonNull ConstraintLayout footerLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.productFirst = productFirst;
        this.productSecond = productSecond;
        this.productThird = productThird;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout, not footerLayout, even though both are ConstraintLayouts.
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AdPassPopupProductView productFirst;
    @NonNull
    public final AdPassPopupProductView productSecond;
    @NonNull
    public final AdPassPopupProductView productThird;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
}
