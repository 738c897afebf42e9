/*
 * Shows the details of one collected ending, taken from the EndingCollectionDetailData passed as
 * the "data" argument. onViewCreated loads the image and sets the title, story name and date. It
 * turns the rarity level into a pyramid icon and rarity texts, and starts the summary text through
 * the summary view's setText. Taps on the summary first finish the typing, and after that toggle
 * selection and touch interception on the scroll view. onPause finishes any typing that is still
 * running. Like onResume, it reads the binding with !!.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.EndingRateLevel
import analytics.ScreenTracker
import hh.BaseDetailFragment
import ng.EndingCollectionDetailBinding
import vg.ScreenViewModel
import cj.formatPercent

class EndingCollectionDetailFragment: BaseDetailFragment() {

    /**
     * Set in onCreateView and cleared by clearBinding; onViewCreated, onResume and onPause all
     * dereference it with !!.
     */
    var binding: EndingCollectionDetailBinding? = null

    /**
     * This screen's view model is an EndingCollectionChoiceViewModel, handed to the base class
     * through getViewModel.
     */
    private val viewModelLazy: EndingCollectionChoiceViewModel by viewModels()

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
        binding = EndingCollectionDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")

        val data : EndingCollectionDialog.EndingCollectionDetailData? = arguments?.getParcelable("data")
        // If "data" is missing, no view is filled in.
        data?.let {
            binding!!.run {
                Glide.with(imgEndingCollection)
                    .load(it.imageUrl)
                    .g()
                    .c()
                    .into(imgEndingCollection)

                textEndingTitle.text = it.title
                textStoryName.text = it.storyName

                // The levels map to pyramids NORMAL 4, RARITY 3, VERY_RARITY 2, MINORITY 1 and
                // UNKNOWN 0. The four rated levels show the icon, the percent and a description,
                // and hide textRarityNull. UNKNOWN shows the icon and the null text only. NULL
                // hides all four views.
                when(it.rateLevel) {
                    EndingRateLevel.NORMAL -> {
                        imgRarity.setImageResource(R.drawable.ic_pyramid_4_dark)
                        imgRarity.visibility = View.VISIBLE

                        // A null arrivalRate passes null to the TextView, which then shows empty
                        // text while staying visible.
                        textRarityPercent.text = it.arrivalRate?.formatPercent(requireContext(), R.string.number_percent)
                        textRarityPercent.visibility = View.VISIBLE

                        textRarityDes.text = context?.getString(R.string.rarity_normal)
                        textRarityDes.visibility = View.VISIBLE
                        textRarityNull.visibility = View.GONE
                    }
                    EndingRateLevel.RARITY -> {
                        imgRarity.setImageResource(R.drawable.ic_pyramid_3_dark)
                        imgRarity.visibility = View.VISIBLE

                        textRarityPercent.text = it.arrivalRate?.formatPercent(requireContext(), R.string.number_percent)
                        textRarityPercent.visibility = View.VISIBLE

                        textRarityDes.text = context?.getString(R.string.rarity_rarity)
                        textRarityDes.visibility = View.VISIBLE
                        textRarityNull.visibility = View.GONE
                    }
                    EndingRateLevel.VERY_RARITY -> {
                        imgRarity.setImageResource(R.drawable.ic_pyramid_2_dark)
                        imgRarity.visibility = View.VISIBLE

                        textRarityPercent.text = it.arrivalRate?.formatPercent(requireContext(), R.string.number_percent)
                        textRarityPercent.visibility = View.VISIBLE

                        textRarityDes.text = context?.getString(R.string.rarity_very_rarity)
                        textRarityDes.visibility = View.VISIBLE
                        textRarityNull.visibility = View.GONE
                    }
                    EndingRateLevel.MINORITY -> {
                        imgRarity.setImageResource(R.drawable.ic_pyramid_1_dark)
                        imgRarity.visibility = View.VISIBLE

                        textRarityPercent.text = it.arrivalRate?.formatPercent(requireContext(), R.string.number_percent)
                        textRarityPercent.visibility = View.VISIBLE

                        textRarityDes.text = context?.getString(R.string.rarity_minority)
                        textRarityDes.visibility = View.VISIBLE
                        textRarityNull.visibility = View.GONE
                    }
                    EndingRateLevel.UNKNOWN -> {
                        imgRarity.setImageResource(R.drawable.ic_pyramid_0_dark)
                        imgRarity.visibility = View.VISIBLE

                        textRarityPercent.visibility = View.GONE
                        textRarityDes.visibility = View.GONE

                        textRarityNull.text = context?.getString(R.string.rarity_null)
                        textRarityNull.visibility = View.VISIBLE
                    }
                    EndingRateLevel.NULL -> {
                        imgRarity.visibility = View.GONE
                        textRarityPercent.visibility = View.GONE
                        textRarityDes.visibility = View.GONE
                        textRarityNull.visibility = View.GONE
                    }
                    else -> {}
                }


                textDate.text = it.createdAt
                // The summary view keeps its own typing state, which the click handler reads
                // through isTyping.
                textEndingSummary.setText(it.desc, 150L)

                // Example: a tap during typing only completes the text. The next tap selects the
                // view and blocks interception on scrollEndingSummary and its parents. A third tap
                // deselects it and allows interception again.
                textEndingSummary.setOnClickListener { view->
                    if (textEndingSummary.isTyping) {
                        textEndingSummary.finishTyping()
                    } else {
                        view.isSelected = !view.isSelected
                        if (view.isSelected) {
                            scrollEndingSummary.requestDisallowInterceptTouchEvent(true)
                        } else {
                            scrollEndingSummary.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for a new layout pass on the root each time the fragment returns to the foreground.
        binding!!.root.requestLayout()
    }

    override fun onPause() {
        super.onPause()

        // Completes any typing still running, so the summary holds its full text when the fragment
        // pauses.
        binding!!.textEndingSummary.finishTyping()

    }

}
