/*
 * A no-argument function object that finds the image child of a ChatChoiceCommentView by id, or
 * returns null.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.R

internal class ImgCommentLookup(private val view: ChatChoiceCommentView) :
    () -> CommentAttachedImageView? {
    override fun invoke(): CommentAttachedImageView? {
        return view.findViewById(R.id.img_comment)
    }
}
