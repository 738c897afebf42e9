/*
 * Gives one binding type to three row or sheet shapes that share a ConstraintLayout root; each
 * fills only its own group of fields and leaves the rest null. bind() and the four-argument
 * constructor cover the subscription row. The seven-argument constructor takes five views the
 * caller has already found, plus a variant code that decides which group they fill. Callers must
 * read only the group matching how the binding was built, because every other field is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

/**
 * A subscription product row (product_subs_item, through bind()), or the views that
 * CommentReportingReasonHolder (comment_reporting_reason_item) and RewardBottomSheet
 * (reward_bottom_sheet) look up and pass in.
 */
public final class ProductSubsBinding implements ViewBinding {
  /** The views passed with {@code variant} 2 come from a reporting reason row. */
  public static final int VARIANT_REASON = 2;

  /** The views passed with {@code variant} 4 come from the reward sheet. */
  public static final int VARIANT_REWARD = 4;

  /**
   * The only view field set by every constructor.
   */
  @NonNull
  public final ConstraintLayout rootView;

  // product_subs_item
  public final TextView productName;

  public final TextView price;

  public final TextView subTitle;

  // comment_reporting_reason_item
  public final EditText editTextReason;

  public final ImageView imageRadio;

  public final TextView textReportingReason;

  public final TextView textReportingReasonDesc;

  public final View viewLine;

  // reward_bottom_sheet
  public final MaterialButton btnConfirm;

  public final ImageView imgReward;

  public final TextView textRewardCoin;

  public final TextView textRewardSubText;

  public final TextView textRewardTitle;

  /**
   * Subscription row only; the reporting and reward fields all stay null.
   */
  public ProductSubsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView productName,
      @NonNull TextView price, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.productName = productName;
    this.price = price;
    this.subTitle = subTitle;
    this.editTextReason = null;
    this.imageRadio = null;
    this.textReportingReason = null;
    this.textReportingReasonDesc = null;
    this.viewLine = null;
    this.btnConfirm = null;
    this.imgReward = null;
    this.textRewardCoin = null;
    this.textRewardSubText = null;
    this.textRewardTitle = null;
  }

  /**
   * A reporting reason row ({@link #VARIANT_REASON}: reason input, radio, title, description,
   * line) or the reward sheet ({@link #VARIANT_REWARD}: confirm button, image, coin count, sub
   * text, title).
   */
  public ProductSubsBinding(@NonNull ConstraintLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third, @NonNull View fourth, @NonNull View fifth,
      int variant) {
    this.rootView = rootView;
    this.productName = null;
    this.price = null;
    this.subTitle = null;
    // Any variant other than VARIANT_REASON takes the reward branch, not just VARIANT_REWARD; for
    // example, variant 7 fills the reward fields.
    boolean reason = variant == VARIANT_REASON;
    // Each cast runs only in its own branch, so the views must match the chosen group's types or a
    // ClassCastException is thrown; with VARIANT_REASON, first must be an EditText.
    this.editTextReason = reason ? (EditText) first : null;
    this.imageRadio = reason ? (ImageView) second : null;
    this.textReportingReason = reason ? (TextView) third : null;
    this.textReportingReasonDesc = reason ? (TextView) fourth : null;
    // The fifth view is stored without a cast in the reason branch, but in the reward branch it
    // must be a TextView.
    this.viewLine = reason ? fifth : null;
    this.btnConfirm = reason ? null : (MaterialButton) first;
    this.imgReward = reason ? null : (ImageView) second;
    this.textRewardCoin = reason ? null : (TextView) third;
    this.textRewardSubText = reason ? null : (TextView) fourth;
    this.textRewardTitle = reason ? null : (TextView) fifth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSubsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the failing one can be named.
    int id;
    missingId: {
      id = R.id.text_product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      // Reached only when all three text views are found; it uses the subscription constructor, so
      // every other field ends up null.
      return new ProductSubsBinding((ConstraintLayout) rootView, productName, price, subTitle);
    }
    // For example, a root without text_sub_title fails on the third lookup and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
