package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.SelectAnimationView;

/**
 * Field order differs from the constructor: subtitleText is declared before titleText, but the
 * constructor takes titleText first.
 */
public final class ProfileSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageFirst;

    @NonNull
    public final ShapeableImageView imageSecond;

    @NonNull
    public final ShapeableImageView imageThird;

    @NonNull
    public final SelectAnimationView selectAnimation;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Three ShapeableImageViews and two TextViews share types, so passing them out of order
     * compiles; keep first, second, third, and title before subtitle.
     */
    public ProfileSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageFirst,
            @NonNull ShapeableImageView imageSecond,
            @NonNull ShapeableImageView imageThird,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull SelectAnimationView selectAnimation
    ) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.selectAnimation = selectAnimation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
