/*
 * Shows one choice-count ending card: a character image, a greeting that uses the user's name when
 * it can, the choice count and the creation date. onCreateView inflates and binds the layout,
 * onViewCreated fills it from the fragment arguments, and clearBinding releases the binding. The
 * paired view model is passed to the base fragment as its lifecycle-aware object.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdditionalCard

import analytics.ScreenTracker

import base.BaseFragment

import databinding.EndingCollectionChoiceFragmentBinding

import lifecycle.LifecycleAware

class EndingCollectionChoiceFragment : BaseFragment() {
    private val viewModel by viewModels<EndingCollectionChoiceViewModel>()

    override fun createViewModel(): LifecycleAware = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.run {
        }
    }

    private var binding: EndingCollectionChoiceFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EndingCollectionChoiceFragmentBinding.bind(inflater.inflate(R.layout.ending_collection_choice_fragment, container, false))
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Forces a new layout pass on every resume; a null binding at this point throws.
        binding!!.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")

        val card = arguments?.getParcelable<AdditionalCard.ChoiceCount>("card")
        // The fallback applies only when the fragment has no arguments at all; a Bundle that lacks
        // the key returns false.
        val userIsAnonymous = arguments?.getBoolean("isAnonymous") ?: true
        val userName = arguments?.getString("userName") ?: ""

        // Without a card, nothing is filled in and the layout keeps its defaults.
        if (card != null) {
            binding!!.run {
                Glide.with(imgEndingProfileChoice)
                    .load(card.characterImageFileLink)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .fitCenter()
                    .centerCrop()
                    .into(imgEndingProfileChoice)

                run {
                    // The personal greeting needs both a non-blank name and a user who is not
                    // anonymous; a name made only of spaces gets the generic text.
                    if (!userName.isBlank() && !userIsAnonymous) textChoiceDescription1.text = String.format(getString(R.string.ending_choice_description_1), userName)
                    else textChoiceDescription1.text = getString(R.string.ending_choice_description_1_user_null)
                }

                textChoiceDescription3.text = String.format(getString(R.string.ending_choice_description_3), card.choiceCount)
                textDate.text = card.createdAt
            }
        }
    }

    override fun clearBinding() {
        binding = null
    }
}
