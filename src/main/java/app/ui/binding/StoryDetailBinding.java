/*
 * Holds typed references to nine views under a CoordinatorLayout root, among them a ViewPager2
 * with a TabLayout and a StickNestedScrollView. Nothing here looks views up; the caller passes all
 * of them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.welnezo.utils.StickNestedScrollView;

public final class StoryDetailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Typed as a plain ImageView, unlike coverImage, which is a ShapeableImageView.
     */
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final StickNestedScrollView scrollView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * titleText and subtitleText are both TextViews, so their order in the constructor call
     * decides which is which.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ActionToolbar toolbar;

    /**
     * Parameters follow the field declaration order, so each argument position maps to the field
     * at the same position.
     */
    public StoryDetailBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ImageView backImage,
            @NonNull ShapeableImageView coverImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull StickNestedScrollView scrollView,
            @NonNull TabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ActionToolbar toolbar) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
