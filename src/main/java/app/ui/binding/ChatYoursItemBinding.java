/*
 * Binds a layout whose ConstraintLayout root holds three ShapeableImageViews, two TextViews and a
 * SelectAnimationView. bind finds each child by id in a fixed order and hands them to the
 * constructor. If any is missing, it stops at that one and throws, so the message names the first
 * absent view in lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnetra.app.core.views.common.SelectAnimationView;
import com.evnetra.welnezo.R;

public final class ChatYoursItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageFirst;

    @NonNull
    public final ShapeableImageView imageSecond;

    @NonNull
    public final ShapeableImageView imageThird;

    @NonNull
    public final SelectAnimationView selectAnimation;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * titleText comes before subtitleText here, while the fields are declared the other way round.
     * Both are TextViews, so swapping the arguments compiles and binds the wrong views.
     */
    public ChatYoursItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageFirst,
            @NonNull ShapeableImageView imageSecond,
            @NonNull ShapeableImageView imageThird,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull SelectAnimationView selectAnimation
    ) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.selectAnimation = selectAnimation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatYoursItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names do not follow the ids: img_tts fills imageFirst, img_select fills
            // imageSecond and img_profile fills imageThird. Check this mapping before renaming
            // either side.
            id = R.id.img_tts;
            ShapeableImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.img_select;
            ShapeableImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.img_profile;
            ShapeableImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            // In the same way, text_chat becomes titleText and text_name becomes subtitleText.
            id = R.id.text_chat;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // view_typing is the SelectAnimationView stored as selectAnimation.
            id = R.id.view_typing;
            SelectAnimationView selectAnimation = ViewBindings.findChildViewById(rootView, id);
            if (selectAnimation == null) {
                break missingId;
            }
            // Argument order must match the constructor, where titleText precedes subtitleText.
            return new ChatYoursItemBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
                    imageThird, titleText, subtitleText, selectAnimation);
        }
        // For example, if both img_select and text_name are absent, the search stops at img_select
        // and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
