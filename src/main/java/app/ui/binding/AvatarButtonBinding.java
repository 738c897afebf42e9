/*
 * Holds a LinearLayout root with an action button, an avatar image and a name text, all passed in
 * through the constructor since the type has no lookup method; getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarButtonBinding implements ViewBinding {

    /**
     * The parameter named layout becomes rootLayout, the view that getRoot returns.
     */
    public AvatarButtonBinding(@NonNull LinearLayout layout, @NonNull MaterialButton actionButton,
            @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText) {
        this.rootLayout = layout;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView nameText;
}
