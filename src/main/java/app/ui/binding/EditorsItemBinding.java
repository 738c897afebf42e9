/*
 * Puts the views of three different layouts behind one type; which fields are set depends on the
 * constructor called. The role/includes constructor fills only the two texts, the AgeBinding
 * constructor fills only the two slots, and the indicator constructor fills only the indicator and
 * pager. Every other field stays null, so a user must read only the group its constructor filled.
 * bind() covers only the role/includes case.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.app.ui.list.view.InfiniteViewPager2;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.common.DotPagerIndicator;

/**
 * A maker row (details_makers_more_item, through bind()); HomeAgeHolder passes the two story slots
 * of home_age_page_item and HomeBannerSectionHolder the indicator and pager of home_banner_section_item.
 */
public final class EditorsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null unless the binding came from the three-argument constructor or bind(); includes follows
   * the same rule.
   */
  public final TextView role;

  public final TextView includes;

  /**
   * Set together with layoutAgeItem1 by the AgeBinding constructor, and null in every other case.
   */
  public final AgeBinding layoutAgeItem0;

  public final AgeBinding layoutAgeItem1;

  /**
   * Set together with pager by the DotPagerIndicator constructor, and null in every other case.
   */
  public final DotPagerIndicator indicator;

  public final InfiniteViewPager2 pager;

  public EditorsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView role,
      @NonNull TextView includes) {
    this.rootView = rootView;
    this.role = role;
    this.includes = includes;
    this.layoutAgeItem0 = null;
    this.layoutAgeItem1 = null;
    this.indicator = null;
    this.pager = null;
  }

  /** {@code variant} names the caller's layout; the arguments already tell them apart. */
  public EditorsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgeBinding layoutAgeItem0,
      @NonNull AgeBinding layoutAgeItem1,
      int variant) {
    this.rootView = rootView;
    this.role = null;
    this.includes = null;
    this.layoutAgeItem0 = layoutAgeItem0;
    this.layoutAgeItem1 = layoutAgeItem1;
    this.indicator = null;
    this.pager = null;
  }

  /** {@code variant} names the caller's layout; the arguments already tell them apart. */
  public EditorsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotPagerIndicator indicator,
      @NonNull InfiniteViewPager2 pager,
      int variant) {
    this.rootView = rootView;
    this.role = null;
    this.includes = null;
    this.layoutAgeItem0 = null;
    this.layoutAgeItem1 = null;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorsItemBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups store their ID in id first, so a break leaves the missing ID ready for the
    // message below.
    missingId: {
      id = R.id.text_role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.text_includes;
      TextView includes = ViewBindings.findChildViewById(rootView, id);
      if (includes == null) {
        break missingId;
      }
      // Goes through the role/includes constructor, so a binding made by bind() always has null
      // age slots, indicator and pager.
      return new EditorsItemBinding((ConstraintLayout) rootView, role, includes);
    }
    // For example, if text_role is absent, the second lookup never runs and the message names
    // text_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
