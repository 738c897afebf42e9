/*
 * Fills a summary card of how much of a story's endings the user has collected, using the "card",
 * "isAnonymous" and "userName" arguments. The binding is created in onCreateView and read with !!
 * in onViewCreated and onResume, so both must run while it is set. onViewCreated loads the
 * character image, picks a description and sets the title, percent text, progress bar and date.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdditionalCard
import analytics.ScreenTracker
import base.BaseFragment
import i8.Constants
import ng.EndingCollectionCollectionBinding
import vg.ScreenViewModel
import cj.formatPercent

class EndingCollectionCollectionFragment: BaseFragment() {

    /**
     * Non-null from onCreateView until clearBinding sets it back to null.
     */
    var binding: EndingCollectionCollectionBinding? = null

    private val viewModelLazy: EndingCollectionCollectionViewModel by viewModels()

    override fun getViewModel(): ScreenViewModel = viewModelLazy

    override fun clearBinding() {
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes sure the view model is created.
        viewModelLazy
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EndingCollectionCollectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")

        val collectRate : AdditionalCard.EndingCollectRate? = arguments?.getParcelable("card")
        // With no arguments this falls back to true, so a missing bundle counts as anonymous.
        val isAnonymous = arguments?.getBoolean("isAnonymous") ?: true
        val userName = arguments?.getString("userName") ?: ""
        // Without a card nothing below runs, and every view keeps its layout defaults.
        collectRate?.let {
            binding!!.run {
                Glide.with(imgEndingProfileCollection)
                    .load(it.characterImageFileLink)
                    .apply(Constants.DEFAULT_REQUEST_OPTION)
                    .g()
                    .c()
                    .into(imgEndingProfileCollection)

                // If userName is "" or "   ", or isAnonymous is true, the generic text is shown;
                // otherwise the name fills the format placeholder.
                if (userName.isBlank() || isAnonymous) {
                    textCollectionDescription1.text = getString(R.string.ending_collection_description_1_user_null)
                } else {
                    textCollectionDescription1.text = String.format(getString(R.string.ending_collection_description_1), userName)
                }
                textCollectionTitle.text = it.storyName
                textCollectionPercent.text = it.endingCollectRate.formatPercent(requireContext(), R.string.number_percent)

                progressCollection.apply {
                    // The bar uses a 0 to 100 scale, so the rate is read as a percentage; toInt
                    // drops any fraction, so 42.7 fills to 42.
                    max = 100
                    progress = it.endingCollectRate.toInt()
                }
                textDate.text = it.createdAt
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.root.requestLayout()
    }

}
