/*
 * Receives the result of a review-info request and, while the fragment is attached, dismisses the
 * given dialog and starts the in-app review flow with the returned ReviewInfo.
 */
package com.evnetra.welnezo.ui.common.fragment

import android.content.DialogInterface
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener (
    private val fragment: CommonFinishChapterFragment<out CommonFinishChapterViewModel>,
    private val dialog: DialogInterface?,
    private val reviewManager: ReviewManager
): OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // Returns before touching the dialog or calling requireActivity, which throws on a
        // detached fragment.
        if(fragment.activity == null || fragment.isAdded == false) return
        dialog?.dismiss()
        // A failed task still dismisses the dialog but launches no review flow.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = reviewManager.launchReviewFlow(
                fragment.requireActivity(),
                reviewInfo
            )
            flow.addOnCompleteListener { }
        }
    }
}
