/*
 * Holds a CoordinatorLayout screen with an icon image, a RecyclerView list and an ActionToolbar.
 * No lookup method exists, so each view is passed in already resolved, and getRoot returns the
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.ActionToolbar;

public final class IconListBinding implements ViewBinding {

    /**
     * Assigns the four fields in parameter order without checking them.
     */
    public IconListBinding(@NonNull CoordinatorLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull RecyclerView listView, @NonNull ActionToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ActionToolbar toolbar;
}
