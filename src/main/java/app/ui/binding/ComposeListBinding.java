package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Two ComposeViews, a header layout, an included layout and a list, all under one ConstraintLayout
 * root.
 */
public final class ComposeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView bannerContentComposeView;

    @NonNull
    public final ComposeView bannerHeaderComposeView;

    @NonNull
    public final ConstraintLayout commonComposeHeader;

    /**
     * This is a nested binding for an included layout, not a view. Its view is
     * includedBinding.rootView, a LinearLayout.
     */
    @NonNull
    public final LinearLayoutBinding includedBinding;

    @NonNull
    public final RecyclerView recyclerViewComposeList;

    @NonNull
    public final TextView textViewComposeHeaderTitle;

    /**
     * The two ComposeView parameters and the two ConstraintLayout parameters are matched by
     * position only. Swapping banner content and header still compiles.
     */
    public ComposeListBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView bannerContentComposeView,
            @NonNull ComposeView bannerHeaderComposeView, @NonNull ConstraintLayout commonComposeHeader,
            @NonNull LinearLayoutBinding includedBinding, @NonNull RecyclerView recyclerViewComposeList,
            @NonNull TextView textViewComposeHeaderTitle) {
        this.rootView = rootView;
        this.bannerContentComposeView = bannerContentComposeView;
        this.bannerHeaderComposeView = bannerHeaderComposeView;
        this.commonComposeHeader = commonComposeHeader;
        this.includedBinding = includedBinding;
        this.recyclerViewComposeList = recyclerViewComposeList;
        this.textViewComposeHeaderTitle = textViewComposeHeaderTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
