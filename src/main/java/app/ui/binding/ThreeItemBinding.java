package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Groups three NovelItemBinding instances under one ConstraintLayout. Each nested binding has its
 * own getRoot.
 */
public final class ThreeItemBinding implements ViewBinding {

    /**
     * All three items share a type, so swapped arguments still compile.
     */
    public ThreeItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull NovelItemBinding firstItem,
            @NonNull NovelItemBinding secondItem, @NonNull NovelItemBinding thirdItem) {
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NovelItemBinding firstItem;
    @NonNull
    public final NovelItemBinding secondItem;
    @NonNull
    public final NovelItemBinding thirdItem;
}
