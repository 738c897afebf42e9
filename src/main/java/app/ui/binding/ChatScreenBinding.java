/*
 * Connects the chat screen layout to typed fields. inflate builds the view tree from
 * R.layout.chat_screen and hands its root to bind, which looks up 37 child views by id in a fixed
 * order and passes them to the longer constructor. That constructor chains to the shorter one,
 * which fills 29 final fields plus 13 alias fields that point at the same views, and then sets
 * nine mutable extras. The first id that resolves to null stops bind with a NullPointerException
 * naming it, so a binding is returned only when every looked-up view exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.ActionToastLayout;
import com.evnetra.app.core.views.common.ActionToolbar;
import com.evnetra.app.core.views.common.GotItToastLayout;
import com.evnetra.app.core.views.common.TimerProgressBar;
import com.evnetra.app.core.views.recycler.BottomFadingRecyclerView;
import com.evnetra.welnezo.R;
import com.evnetra.welnezo.ui.chat.ChatInputView;
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout;

public final class ChatScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Found under action_toast_chat; actionToastChat refers to the same object.
   */
  @NonNull
  public final ActionToastLayout toastView;

  @NonNull
  public final View dimView;

  @NonNull
  public final View dividerView;

  /**
   * Found under img_chat_background; imgChatBackground refers to the same object.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Found under chat_input_view; chatInputView refers to the same object.
   */
  @NonNull
  public final ChatInputView inputView;

  @NonNull
  public final ComposeView composeTop;

  /**
   * Found under compose_selected_statistics; composeSelectedStatistics refers to the same object.
   */
  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExpandedMenuLayout menuLayout;

  /**
   * Found under full_screen_effect_stub; fullScreenEffectStub refers to the same object.
   */
  @NonNull
  public final ViewStub stubTop;

  /**
   * Found under full_screen_modal_stub; fullScreenModalStub refers to the same object.
   */
  @NonNull
  public final ViewStub stubBottom;

  @NonNull
  public final GotItToastLayout gotItToast;

  /**
   * Found under group_chat_select; groupChatSelect refers to the same object.
   */
  @NonNull
  public final Group group;

  /**
   * Found under img_chat_background_overlay; imgChatBackgroundOverlay refers to the same object.
   */
  @NonNull
  public final View overlayView;

  /**
   * Found under img_profile_one; the three fields after imageTwo and emptyView follow
   * img_profile_two to img_profile_four.
   */
  @NonNull
  public final ShapeableImageView shapeImageOne;

  /**
   * Found under img_chat_image, while imageThree comes from img_chat_image_two.
   */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ShapeableImageView shapeImageTwo;

  @NonNull
  public final ShapeableImageView shapeImageThree;

  @NonNull
  public final ShapeableImageView shapeImageFour;

  @NonNull
  public final ImageView imageThree;

  /**
   * Found under recycler_chat; recyclerChat refers to the same object.
   */
  @NonNull
  public final BottomFadingRecyclerView fadingRecyclerView;

  /**
   * Found under recycler_select; recyclerSelect refers to the same object.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Found under timer_progress_bar_select; timerProgressBarSelect refers to the same object.
   */
  @NonNull
  public final TimerProgressBar timerProgress;

  /**
   * Found under toolbar_chat; toolbarChat refers to the same object.
   */
  @NonNull
  public final ActionToolbar actionToolbar;

  @NonNull
  public final View dividerBottom;

  /**
   * From here down to imgChatBackgroundOverlay, every final field is a second name for a view
   * already held above and never a separate lookup.
   */
  @NonNull
  public final BottomFadingRecyclerView recyclerChat;

  @NonNull
  public final RecyclerView recyclerSelect;

  @NonNull
  public final ActionToolbar toolbarChat;

  @NonNull
  public final ChatInputView chatInputView;

  @NonNull
  public final GotItToastLayout gotItToastChat;

  @NonNull
  public final ActionToastLayout actionToastChat;

  @NonNull
  public final TimerProgressBar timerProgressBarSelect;

  @NonNull
  public final Group groupChatSelect;

  @NonNull
  public final ViewStub fullScreenEffectStub;

  @NonNull
  public final ViewStub fullScreenModalStub;

  @NonNull
  public final ComposeView composeSelectedStatistics;

  @NonNull
  public final ImageView imgChatBackground;

  @NonNull
  public final View imgChatBackgroundOverlay;

  /**
   * imgBgm and the eight fields after it are neither final nor marked non-null; only the longer
   * constructor sets them, so after the shorter one alone they stay null.
   */
  public ImageView imgBgm;

  public ImageView imgEffect;

  public ImageView imgTts;

  public TextView textGuideTap;

  public View viewPause;

  public View backgroundVelocity;

  public TextView textVelocity;

  public ImageView imgVelocity;

  public View backgroundBottom;

  /**
   * Fills the 29 views that bind finds first, then the 13 alias fields from those same arguments;
   * it never touches the nine mutable extras.
   */
  public ChatScreenBinding(@NonNull CoordinatorLayout root,
      @NonNull ActionToastLayout toastView, @NonNull View dimView, @NonNull View dividerView,
      @NonNull ImageView imageView, @NonNull ChatInputView inputView,
      @NonNull ComposeView composeTop, @NonNull ComposeView composeBottom,
      @NonNull ProgressBar progressBar, @NonNull ExpandedMenuLayout menuLayout,
      @NonNull ViewStub stubTop, @NonNull ViewStub stubBottom,
      @NonNull GotItToastLayout gotItToast, @NonNull Group group, @NonNull View overlayView,
      @NonNull ShapeableImageView shapeImageOne, @NonNull ImageView imageTwo,
      @NonNull View emptyView, @NonNull ShapeableImageView shapeImageTwo,
      @NonNull ShapeableImageView shapeImageThree, @NonNull ShapeableImageView shapeImageFour,
      @NonNull ImageView imageThree, @NonNull BottomFadingRecyclerView fadingRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TimerProgressBar timerProgress,
      @NonNull ActionToolbar actionToolbar, @NonNull View dividerBottom) {
    this.root = root;
    this.toastView = toastView;
    this.dimView = dimView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.inputView = inputView;
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.progressBar = progressBar;
    this.menuLayout = menuLayout;
    this.stubTop = stubTop;
    this.stubBottom = stubBottom;
    this.gotItToast = gotItToast;
    this.group = group;
    this.overlayView = overlayView;
    this.shapeImageOne = shapeImageOne;
    this.imageTwo = imageTwo;
    this.emptyView = emptyView;
    this.shapeImageTwo = shapeImageTwo;
    this.shapeImageThree = shapeImageThree;
    this.shapeImageFour = shapeImageFour;
    this.imageThree = imageThree;
    this.fadingRecyclerView = fadingRecyclerView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timerProgress = timerProgress;
    this.actionToolbar = actionToolbar;
    this.dividerBottom = dividerBottom;
    // Aliases share one object, so an adapter or listener set through recyclerChat is seen through
    // fadingRecyclerView too, and changing an argument here changes both fields.
    this.recyclerChat = fadingRecyclerView;
    this.recyclerSelect = recyclerView;
    this.toolbarChat = actionToolbar;
    this.chatInputView = inputView;
    this.gotItToastChat = gotItToast;
    this.actionToastChat = toastView;
    this.timerProgressBarSelect = timerProgress;
    this.groupChatSelect = group;
    this.fullScreenEffectStub = stubTop;
    this.fullScreenModalStub = stubBottom;
    this.composeSelectedStatistics = composeBottom;
    this.imgChatBackground = imageView;
    this.imgChatBackgroundOverlay = overlayView;
  }

  /** With the views only some callers read, which bind() looks up as well. */
  public ChatScreenBinding(@NonNull CoordinatorLayout root,
      @NonNull ActionToastLayout toastView,
      @NonNull View dimView,
      @NonNull View dividerView,
      @NonNull ImageView imageView,
      @NonNull ChatInputView inputView,
      @NonNull ComposeView composeTop,
      @NonNull ComposeView composeBottom,
      @NonNull ProgressBar progressBar,
      @NonNull ExpandedMenuLayout menuLayout,
      @NonNull ViewStub stubTop,
      @NonNull ViewStub stubBottom,
      @NonNull GotItToastLayout gotItToast,
      @NonNull Group group,
      @NonNull View overlayView,
      @NonNull ShapeableImageView shapeImageOne,
      @NonNull ImageView imageTwo,
      @NonNull View emptyView,
      @NonNull ShapeableImageView shapeImageTwo,
      @NonNull ShapeableImageView shapeImageThree,
      @NonNull ShapeableImageView shapeImageFour,
      @NonNull ImageView imageThree,
      @NonNull BottomFadingRecyclerView fadingRecyclerView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TimerProgressBar timerProgress,
      @NonNull ActionToolbar actionToolbar,
      @NonNull View dividerBottom,
      @NonNull ImageView imgBgm,
      @NonNull ImageView imgEffect,
      @NonNull ImageView imgTts,
      @NonNull TextView textGuideTap,
      @NonNull View viewPause,
      @NonNull View backgroundVelocity,
      @NonNull TextView textVelocity,
      @NonNull ImageView imgVelocity,
      @NonNull View backgroundBottom) {
    // this(...) must be the first statement, so all final fields and aliases are set before the
    // nine extras can be assigned.
    this(root, toastView, dimView, dividerView, imageView, inputView, composeTop, composeBottom,
        progressBar, menuLayout, stubTop, stubBottom, gotItToast, group, overlayView,
        shapeImageOne, imageTwo, emptyView, shapeImageTwo, shapeImageThree, shapeImageFour,
        imageThree, fadingRecyclerView, recyclerView, titleText, subtitleText, timerProgress,
        actionToolbar, dividerBottom);
    // These assignments are the only place the extras get values; bind always builds through this
    // constructor, so every bound instance has all nine set.
    this.imgBgm = imgBgm;
    this.imgEffect = imgEffect;
    this.imgTts = imgTts;
    this.textGuideTap = textGuideTap;
    this.viewPause = viewPause;
    this.backgroundVelocity = backgroundVelocity;
    this.textVelocity = textVelocity;
    this.imgVelocity = imgVelocity;
    this.backgroundBottom = backgroundBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and would throw NullPointerException.
   */
  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching; attaching is left to the next step so it happens only on request.
    View root = inflater.inflate(R.layout.chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing id, a root added to parent in the step above stays attached.
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout and every one of the 37 ids to resolve to a view
   * of the expected type below it; the lookups stop at the first id that returns null.
   */
  @NonNull
  public static ChatScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and names the
    // missing view.
    int id;
    // A break from anywhere in this block skips the return and falls through to the throw; the
    // block itself can only end by returning.
    missingId: {
      id = R.id.action_toast_chat;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException rather than the missing-view
      // exception.
      ActionToastLayout toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.view_dim;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.img_chat_background;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.chat_input_view;
      ChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.compose_top;
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.compose_selected_statistics;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.progress_chat;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_expanded_menu;
      ExpandedMenuLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.full_screen_effect_stub;
      ViewStub stubTop = ViewBindings.findChildViewById(rootView, id);
      if (stubTop == null) {
        break missingId;
      }

      id = R.id.full_screen_modal_stub;
      ViewStub stubBottom = ViewBindings.findChildViewById(rootView, id);
      if (stubBottom == null) {
        break missingId;
      }

      id = R.id.got_it_toast_chat;
      GotItToastLayout gotItToast = ViewBindings.findChildViewById(rootView, id);
      if (gotItToast == null) {
        break missingId;
      }

      id = R.id.group_chat_select;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_chat_background_overlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.img_profile_one;
      ShapeableImageView shapeImageOne = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageOne == null) {
        break missingId;
      }

      id = R.id.img_chat_image;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_profile_two;
      ShapeableImageView shapeImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageTwo == null) {
        break missingId;
      }

      id = R.id.img_profile_three;
      ShapeableImageView shapeImageThree = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageThree == null) {
        break missingId;
      }

      id = R.id.img_profile_four;
      ShapeableImageView shapeImageFour = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageFour == null) {
        break missingId;
      }

      id = R.id.img_chat_image_two;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.recycler_chat;
      BottomFadingRecyclerView fadingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fadingRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_select;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timer_progress_bar_select;
      TimerProgressBar timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_chat;
      ActionToolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.view_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The nine lookups from here feed only the mutable extras, yet a null among them still stops
      // the whole bind, just as the earlier ones do.
      id = R.id.img_bgm;
      ImageView imgBgm = ViewBindings.findChildViewById(rootView, id);
      if (imgBgm == null) {
        break missingId;
      }

      id = R.id.img_effect;
      ImageView imgEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgEffect == null) {
        break missingId;
      }

      id = R.id.img_tts;
      ImageView imgTts = ViewBindings.findChildViewById(rootView, id);
      if (imgTts == null) {
        break missingId;
      }

      id = R.id.text_guide_tap;
      TextView textGuideTap = ViewBindings.findChildViewById(rootView, id);
      if (textGuideTap == null) {
        break missingId;
      }

      id = R.id.view_pause;
      View viewPause = ViewBindings.findChildViewById(rootView, id);
      if (viewPause == null) {
        break missingId;
      }

      id = R.id.background_velocity;
      View backgroundVelocity = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVelocity == null) {
        break missingId;
      }

      id = R.id.text_velocity;
      TextView textVelocity = ViewBindings.findChildViewById(rootView, id);
      if (textVelocity == null) {
        break missingId;
      }

      id = R.id.img_velocity;
      ImageView imgVelocity = ViewBindings.findChildViewById(rootView, id);
      if (imgVelocity == null) {
        break missingId;
      }

      id = R.id.background_bottom;
      View backgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBottom == null) {
        break missingId;
      }
      // rootView is cast only after all lookups, so a root of the wrong type throws
      // ClassCastException only once every child was found.
      return new ChatScreenBinding((CoordinatorLayout) rootView, toastView, dimView, dividerView,
          imageView, inputView, composeTop, composeBottom, progressBar, menuLayout, stubTop,
          stubBottom, gotItToast, group, overlayView, shapeImageOne, imageTwo, emptyView,
          shapeImageTwo, shapeImageThree, shapeImageFour, imageThree, fadingRecyclerView,
          recyclerView, titleText, subtitleText, timerProgress, actionToolbar, dividerBottom,
          imgBgm, imgEffect, imgTts, textGuideTap, viewPause, backgroundVelocity, textVelocity,
          imgVelocity, backgroundBottom);
    }
    // Worked case: if view_pause is absent, the break happens while id equals R.id.view_pause, so
    // getResourceName yields that id's full resource name and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
