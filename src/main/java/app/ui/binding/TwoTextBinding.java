package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textPairSubtitle;

    @NonNull
    public final TextView textPairTitle;

    @NonNull
    public final View textPairTitleDivider;

    /**
     * Subtitle comes before title in the arguments. Both are TextViews, so swapping them compiles
     * and fills the wrong fields.
     */
    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textPairSubtitle,
            @NonNull TextView textPairTitle, @NonNull View textPairTitleDivider) {
        this.rootView = rootView;
        this.textPairSubtitle = textPairSubtitle;
        this.textPairTitle = textPairTitle;
        this.textPairTitleDivider = textPairTitleDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
