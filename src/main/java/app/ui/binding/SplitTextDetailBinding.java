package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnetra.app.core.views.common.DefaultSplitTextView;

/**
 * SplitTextBinding's icon, split text view and divider, plus an extra TextView. Field order
 * matches constructor order.
 */
public final class SplitTextDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView splitTextIcon;

    @NonNull
    public final TextView splitTextTextView;

    @NonNull
    public final DefaultSplitTextView splitTextView;

    @NonNull
    public final View splitTextextDivider;

    /**
     * The divider is typed as a plain View, so any view type is accepted for it.
     */
    public SplitTextDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splitTextIcon,
            @NonNull TextView splitTextTextView, @NonNull DefaultSplitTextView splitTextView,
            @NonNull View splitTextextDivider) {
        this.rootView = rootView;
        this.splitTextIcon = splitTextIcon;
        this.splitTextTextView = splitTextTextView;
        this.splitTextView = splitTextView;
        this.splitTextextDivider = splitTextextDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
