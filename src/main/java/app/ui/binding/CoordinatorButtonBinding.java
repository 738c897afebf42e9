/*
 * Holds a CoordinatorLayout root with a MaterialButton, an ImageView and a TextView, all supplied
 * by the caller through the constructor, since no bind or inflate method exists here. getRoot
 * returns the CoordinatorLayout as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CoordinatorButtonBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    public CoordinatorButtonBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull ImageView iconView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
