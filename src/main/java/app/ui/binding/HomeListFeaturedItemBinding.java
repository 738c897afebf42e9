/*
 * Gives typed access to the ImageView under a ConstraintLayout root, found by R.id.img_featured.
 * bind does the lookup and throws if the view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;

public final class HomeListFeaturedItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    public HomeListFeaturedItemBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListFeaturedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_featured;
            // The result is cast at this assignment, so a view under this id that is not an
            // ImageView throws ClassCastException.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after the image was found.
            return new HomeListFeaturedItemBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
