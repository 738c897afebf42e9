/*
 * Shows one arrival-rate card taken from the fragment arguments. onCreateView inflates and stores
 * the binding, and onViewCreated reads the "card" parcelable and fills the views. Those views are
 * the character image loaded through Glide, the formatted percent and the creation date. The
 * binding is set in onCreateView and cleared in onDestroyBinding, so the `!!` uses depend on
 * running between those two calls.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.ScreenTracker
import base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdditionalCard
import databinding.EndingCollectionPercentBinding
import format.formatPercent
import image.ImageOptions
import viewmodel.ClearableViewModel

class EndingCollectionPercentFragment : BaseBindingFragment() {

    /**
     * Non-null only from onCreateView until onDestroyBinding, so the fragment keeps no views once
     * the base class destroys the binding.
     */
    private var binding: EndingCollectionPercentBinding? = null

    private val percentViewModel: EndingCollectionPercentViewModel by viewModels()

    /**
     * Gives the base fragment the view model as a ClearableViewModel.
     */
    override fun getViewModel(): ClearableViewModel = percentViewModel

    override fun onDestroyBinding() {
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        percentViewModel.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = EndingCollectionPercentBinding.inflate(inflater, container, false)
        // The `!!` cannot fail here because the binding was assigned on the line above.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Asks the root view for a fresh layout pass every time the fragment resumes.
        binding!!.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenTracker.trackFragment(this, "")

        // If the arguments are missing or hold no card under "card", no view is filled in and the
        // layout defaults stay.
        arguments?.getParcelable<AdditionalCard.ArrivalRate>("card")?.let { card ->
            with(binding!!) {
                // Load the character image with the shared request options
                val request = Glide.with(imgEndingProfilePercent).load(card.characterImageFileLink)
                request.D(ImageOptions.create())
                request.g().c().into(imgEndingProfilePercent)
                // The arrival rate is formatted through the ending_percent string resource with
                // this fragment's context.
                textPercent.text = card.arrivalRate.formatPercent(requireContext(), R.string.ending_percent)
                // createdAt is shown exactly as stored on the card, with no date formatting.
                textDate.text = card.createdAt
            }
        }
    }
}
