package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleContentBinding implements ViewBinding {

    /**
     * Parameter order differs from field order: titleText comes first. rootLayout and
     * contentLayout share a type, so swapping them compiles.
     */
    public TitleContentBinding(@NonNull TextView titleText, @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
}
