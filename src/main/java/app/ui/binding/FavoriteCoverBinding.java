/*
 * Gathers the views of several unrelated layouts into one holder of final fields. Any one instance
 * fills only the group of fields for the layout it was built from and leaves every other field
 * null. The two public constructors and bind all route into the private constructor, each passing
 * nulls for the groups it does not own; rootView is the only field set on every path. Callers must
 * therefore know which layout an instance came from before reading a field, and must null-check
 * anything bind produced, because bind never fails on a missing view.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetra.welnezo.R;
import com.google.android.material.button.MaterialButton;

/**
 * One binding for four layouts: a row of three covers (home_all_story_item_row) and the push
 * opt-in sheet (push_agree_bottom_sheet), whose views their screens look up and pass in; and a
 * favourite cover (home_favorite_item) or a coin product (product_item), bound through bind(),
 * whose views are looked up there.
 */
public final class FavoriteCoverBinding implements ViewBinding {
  /**
   * The only field that every path sets; typed as ViewGroup so that any of the four layout roots
   * fits.
   */
  @NonNull
  public final ViewGroup rootView;

  // home_all_story_item_row
  public final View imgFirst;

  /**
   * Unannotated, like every field after rootView: it is null unless the instance came from the row
   * constructor.
   */
  public final View imgSecond;

  public final View imgThird;

  public final View layoutItems;

  public final View layoutTop;

  public final TextView textTitle;

  public final View viewBottom;

  public final View viewTop;

  // home_favorite_item
  public final ImageView imgNovelCover;

  public final ImageView imgNovelCoverTrans;

  public final ImageView imgNovelLock;

  public final TextView textNovelCoverTitle;

  public final TextView textNovelCoverEditor;

  public final TextView textNovelCoverBanner;

  public final TextView textNovelStory;

  // product_item
  public final TextView productName;

  /**
   * Set only by bind, and then only if text_price is found under the root; the field name drops
   * the text_ prefix of its ID.
   */
  public final TextView price;

  public final TextView originalPrice;

  public final TextView saleRate;

  public final TextView tagText;

  public final View tagBackground;

  // push_agree_bottom_sheet
  public final MaterialButton btnConfirm;

  public final TextView textChatGuideSubTitle;

  public final TextView textChatGuideTitle;

  public final TextView textNext;

  public final TextView textPushAgreeSubGuide1;

  public final TextView textPushAgreeSubGuide2;

  public final TextView textPushAgreeSubGuide3;

  public final View viewPushAgreeLink;

  /** home_all_story_item_row. */
  public FavoriteCoverBinding(@NonNull ViewGroup rootView, @NonNull View imgFirst,
      @NonNull View imgSecond, @NonNull View imgThird, @NonNull View layoutItems,
      @NonNull View layoutTop, @NonNull TextView textTitle, @NonNull View viewBottom,
      @NonNull View viewTop) {
    // Passes rootView and the eight row views, then 21 nulls for the seven cover, six product and
    // eight push-sheet slots, for 30 arguments in all.
    this(rootView, imgFirst, imgSecond, imgThird, layoutItems, layoutTop, textTitle, viewBottom,
        viewTop, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null);
  }

  /** push_agree_bottom_sheet. */
  public FavoriteCoverBinding(@NonNull ViewGroup rootView, @NonNull MaterialButton btnConfirm,
      @NonNull TextView textChatGuideSubTitle, @NonNull TextView textChatGuideTitle,
      @NonNull TextView textNext, @NonNull TextView textPushAgreeSubGuide1,
      @NonNull TextView textPushAgreeSubGuide2, @NonNull TextView textPushAgreeSubGuide3,
      @NonNull View viewPushAgreeLink) {
    // Positions matter here: the 21 nulls fill the 8 row, 7 cover and 6 product slots before the
    // eight push-sheet views, so adding a field to any earlier group shifts every argument in this
    // call.
    this(rootView, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, btnConfirm, textChatGuideSubTitle,
        textChatGuideTitle, textNext, textPushAgreeSubGuide1, textPushAgreeSubGuide2,
        textPushAgreeSubGuide3, viewPushAgreeLink);
  }

  /**
   * Private and unannotated, so it accepts null in any slot, and each public entry point relies on
   * that to leave the other groups empty. The argument order is row, cover, product, then push
   * sheet, matching the field declarations.
   */
  private FavoriteCoverBinding(ViewGroup rootView, View imgFirst, View imgSecond, View imgThird,
      View layoutItems, View layoutTop, TextView textTitle, View viewBottom, View viewTop,
      ImageView imgNovelCover, ImageView imgNovelCoverTrans, ImageView imgNovelLock,
      TextView textNovelCoverTitle, TextView textNovelCoverEditor, TextView textNovelCoverBanner,
      TextView textNovelStory, TextView productName, TextView price, TextView originalPrice,
      TextView saleRate, TextView tagText, View tagBackground, MaterialButton btnConfirm,
      TextView textChatGuideSubTitle, TextView textChatGuideTitle, TextView textNext,
      TextView textPushAgreeSubGuide1, TextView textPushAgreeSubGuide2,
      TextView textPushAgreeSubGuide3, View viewPushAgreeLink) {
    this.rootView = rootView;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.imgThird = imgThird;
    this.layoutItems = layoutItems;
    this.layoutTop = layoutTop;
    this.textTitle = textTitle;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.imgNovelCover = imgNovelCover;
    this.imgNovelCoverTrans = imgNovelCoverTrans;
    this.imgNovelLock = imgNovelLock;
    this.textNovelCoverTitle = textNovelCoverTitle;
    this.textNovelCoverEditor = textNovelCoverEditor;
    this.textNovelCoverBanner = textNovelCoverBanner;
    this.textNovelStory = textNovelStory;
    this.productName = productName;
    this.price = price;
    this.originalPrice = originalPrice;
    this.saleRate = saleRate;
    this.tagText = tagText;
    this.tagBackground = tagBackground;
    this.btnConfirm = btnConfirm;
    this.textChatGuideSubTitle = textChatGuideSubTitle;
    this.textChatGuideTitle = textChatGuideTitle;
    this.textNext = textNext;
    this.textPushAgreeSubGuide1 = textPushAgreeSubGuide1;
    this.textPushAgreeSubGuide2 = textPushAgreeSubGuide2;
    this.textPushAgreeSubGuide3 = textPushAgreeSubGuide3;
    this.viewPushAgreeLink = viewPushAgreeLink;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    // Returns whichever root the instance was built with; nothing records which of the four
    // layouts that was.
    return rootView;
  }

  /**
   * Binds home_favorite_item (the cover views) or product_item (the product views); the views of
   * the other layout stay null.
   */
  @NonNull
  public static FavoriteCoverBinding bind(@NonNull View rootView) {
    // Each view is present in only one of the two layouts.
    ImageView imgNovelCover = ViewBindings.findChildViewById(rootView, R.id.img_novel_cover);
    ImageView imgNovelCoverTrans = ViewBindings.findChildViewById(rootView, R.id.img_novel_cover_trans);
    ImageView imgNovelLock = ViewBindings.findChildViewById(rootView, R.id.img_novel_lock);
    TextView textNovelCoverTitle = ViewBindings.findChildViewById(rootView, R.id.text_novel_cover_title);
    TextView textNovelCoverEditor = ViewBindings.findChildViewById(rootView, R.id.text_novel_cover_editor);
    TextView textNovelCoverBanner = ViewBindings.findChildViewById(rootView, R.id.text_novel_cover_banner);
    TextView textNovelStory = ViewBindings.findChildViewById(rootView, R.id.text_novel_story);
    // No lookup result is checked, so a view absent from the bound layout simply becomes null.
    // Binding a cover item leaves productName through tagBackground null, and a root holding
    // neither layout yields an instance with all 13 looked-up fields null.
    TextView productName = ViewBindings.findChildViewById(rootView, R.id.text_product_name);
    TextView price = ViewBindings.findChildViewById(rootView, R.id.text_price);
    TextView originalPrice = ViewBindings.findChildViewById(rootView, R.id.text_original_price);
    TextView saleRate = ViewBindings.findChildViewById(rootView, R.id.text_sale_rate);
    TextView tagText = ViewBindings.findChildViewById(rootView, R.id.text_tag);
    View tagBackground = ViewBindings.findChildViewById(rootView, R.id.view_tag_background);
    // The cast still requires a ViewGroup root and throws ClassCastException otherwise; the row
    // and push-sheet slots are always null on this path.
    return new FavoriteCoverBinding((ViewGroup) rootView, null, null, null, null, null, null, null,
        null, imgNovelCover, imgNovelCoverTrans, imgNovelLock, textNovelCoverTitle,
        textNovelCoverEditor, textNovelCoverBanner, textNovelStory, productName, price,
        originalPrice, saleRate, tagText, tagBackground, null, null, null, null, null, null, null,
        null);
  }
}
