/*
 * Shows a dialog for one reached story ending, built from the `data` field that the host must
 * assign before the dialog's UI is set up. setupUi logs a view event and builds a ViewPager2 with
 * a detail page first, then one page for each ArrivalRate, ChoiceCount and EndingCollectRate card
 * it finds. It also wires the buttons to callbacks the host supplies. Share and download actions
 * log analytics tagged with the currently selected page name. Pressing the report button asks the
 * view model to load a report, and each reportEvents emission opens a PlayerReportDialog over this
 * dialog.
 */
package com.evnetra.welnezo.ui.common.endingcollectiondialog

import adapter.SimpleFragmentAdapter
import analytics.ScreenTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import base.BaseBindingDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.evnetra.app.core.views.common.DefaultShareGroup
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdditionalCard
import com.evnetra.welnezo.model.AdditionalCard.ArrivalRate
import com.evnetra.welnezo.model.AdditionalCard.ChoiceCount
import com.evnetra.welnezo.model.AdditionalCard.EndingCollectRate
import com.evnetra.welnezo.model.EndingRateLevel
import com.evnetra.welnezo.model.Share
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import com.evnetra.welnezo.utils.WaterMarkImageProcessor
import databinding.EndingCollectionDialogBinding
import com.evnetra.app.core.views.common.CommonAlertDialog
import event.EventObserver
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import tracking.EventNameUtils
import utils.FragmentUtils

class EndingCollectionDialog :
    BaseBindingDialog<EndingCollectionDialogBinding, EndingCollectionDialogViewModel>() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Scoped to this dialog; it loads player reports and exposes them through reportEvents.
     */
    override val viewModel: EndingCollectionDialogViewModel by viewModels()
    /**
     * Shared with the host activity; only its share call is used here.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Registered as a property initializer so it exists before the fragment starts, which
     * registerForActivityResult requires. When the user denies, nothing happens and no image is
     * saved.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            saveImageToGallery()
        }
    }

    /**
     * Read throughout setupUi, so it must be set before the dialog is shown. If it stays null, the
     * card list is empty, the text fields become empty strings, and ids logged via toString() read
     * "null".
     */
    var data: Data? = null

    /**
     * Default no-op callbacks; the host replaces them, and each one runs just before dismiss().
     */
    var onClickEndingCollection: () -> Unit = {}
    var onClickTimeLeap: () -> Unit = {}
    /**
     * Receives the reportId of a player report the user has read.
     */
    var onReadReportListener: (Int) -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EndingCollectionDialogBinding {
        return EndingCollectionDialogBinding.inflate(inflater, container, false)
    }

    override fun setupUi() {

        // Only the first card of each type is used, so duplicate cards of one type are ignored.
        val additionalCards = data?.additionalCards ?: listOf()
        val choiceCount = additionalCards.filterIsInstance<ChoiceCount>().firstOrNull()
        val endingCollectRate = additionalCards.filterIsInstance<EndingCollectRate>().firstOrNull()

        // The choice_count and collection_rate params become the text "null" when their card is
        // absent, because toString() is called on a nullable value.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(EventNameUtils.toEventName("view_final_ending_dialog")) {
            param("story", data?.storyName.orEmpty())
            param("story_id", data?.storyId.toString())
            param("ending_title", data?.title.orEmpty())
            param("ending_id", data?.endingId.orEmpty())
            param("rare_ending", data?.arrivalRate?.toString().orEmpty())
            param("choice_count", choiceCount?.choiceCount.toString())
            param("collection_rate", endingCollectRate?.endingCollectRate.toString())
            param("screen_name", ScreenTracker.currentScreen)
        }

        binding.layoutShare.close.visibility = View.GONE
        // INVISIBLE keeps the button's space in the layout when there is no report, and icon
        // resource 0 clears the "new" label.
        if (data?.hasPlayerReport == true) {
            binding.btnReport.visibility = View.VISIBLE
            if (data?.hasNewPlayerReport == true) {
                binding.btnReport.setIconResource(R.drawable.label_new)
            } else {
                binding.btnReport.setIconResource(0)
            }
        } else {
            binding.btnReport.visibility = View.INVISIBLE
        }
        val adapter = SimpleFragmentAdapter(requireActivity())

        // The detail page is always added first; missing text falls back to empty strings, while
        // rateLevel and arrivalRate stay nullable.
        adapter.addFragment(
            EndingCollectionDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "data",
                        EndingCollectionDetailData(
                            imageUrl = data?.imageUrl ?: "",
                            storyName = data?.storyName ?: "",
                            title = data?.title ?: "",
                            createdAt = data?.createdAt ?: "",
                            desc = data?.desc ?: "",
                            rateLevel = data?.rateLevel,
                            arrivalRate = data?.arrivalRate,
                        )
                    )
                }

            }
        )

        // Optional pages follow in a fixed order: arrival rate, choice count, collection rate. For
        // example, with only a ChoiceCount card the pager holds two pages, detail then choice.
        additionalCards.filterIsInstance<ArrivalRate>().firstOrNull()?.let {
            adapter.addFragment(
                EndingCollectionPercentFragment().apply {
                    arguments = Bundle().apply { putParcelable("card", it) }
                }
            )
        }

        choiceCount?.let {
            adapter.addFragment(
                EndingCollectionChoiceFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("card", it)
                        // Defaults to anonymous when data is null, so the page does not depend on
                        // a user name.
                        putBoolean("isAnonymous", data?.isAnonymousUser ?: true)
                        putString("userName", data?.userName)
                    }
                }
            )
        }

        endingCollectRate?.let {
            adapter.addFragment(
                EndingCollectionCollectionFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("card", it)
                        putBoolean("isAnonymous", data?.isAnonymousUser ?: true)
                        putString("userName", data?.userName)
                    }
                }
            )
        }

        // Updated on every page selection and read by the share and download logging. The adapter
        // holds at most four pages, so position always indexes inside pageNames.
        var pageName = "ending_story"
        val pageNames = listOf("ending_story", "ending_rate", "choice_num", "ending_collect_rate")

        binding.endingCollectionPager.adapter = adapter
        binding.endingCollectionPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageName = pageNames[position]
                // Brings the close button back in front after the page change so the pager content
                // does not cover it.
                binding.btnClose.bringToFront()
            }
        })

        // The empty configuration callback gives each tab no text or icon, so the tab row shows
        // one plain tab per page.
        TabLayoutMediator(binding.endingCollectionTabLayout, binding.endingCollectionPager) { _, _ -> }.attach()

        binding.btnGoEndingCollection.visibility = if (data?.hasEndingCollectionButton == true) View.VISIBLE else View.GONE
        binding.btnEndingCollectionTimeleap.visibility = if (data?.hasRestartButton == true) View.VISIBLE else View.GONE
        // The divider is shown whenever at least one of the two action buttons is visible.
        binding.viewBtnLine.visibility = if (data?.hasEndingCollectionButton == true || data?.hasRestartButton == true) View.VISIBLE else View.GONE

        binding.btnClose.setOnClickListener { dismiss() }

        binding.btnGoEndingCollection.setOnClickListener {
            onClickEndingCollection()
            dismiss()
        }

        binding.btnEndingCollectionTimeleap.setOnClickListener {
            onClickTimeLeap()
            dismiss()
        }

        // When data is null there is no share key, so the handler returns without logging or
        // sharing.
        binding.layoutShare.setOnClick { shareType ->
            val endingShareKey = data?.endingShareKey ?: return@setOnClick
            val baseShareUrl = Share.makeFinalEndingShareUrl(endingShareKey)
            when (shareType) {
                DefaultShareGroup.Type.FACEBOOK -> {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(EventNameUtils.toEventName("touch_share_button_in_ending_dialog")) {
                        param("page", pageName)
                        param("button", "facebook")
                        param("story", data?.storyName.orEmpty())
                        param("story_id", data?.storyId.toString())
                        param("ending_title", data?.title.orEmpty())
                        param("ending_id", data?.endingId.orEmpty())
                        param("rare_ending", data?.arrivalRate?.toString().orEmpty())
                        param("choice_count", choiceCount?.choiceCount.toString())
                        param("collection_rate", endingCollectRate?.endingCollectRate.toString())
                    }
                    mainViewModel.share(ShareType.FACEBOOK, baseShareUrl)
                }
                DefaultShareGroup.Type.LINK -> {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(EventNameUtils.toEventName("touch_share_button_in_ending_dialog")) {
                        param("page", pageName)
                        param("button", "link")
                        param("story", data?.storyName.orEmpty())
                        param("story_id", data?.storyId.toString())
                        param("ending_title", data?.title.orEmpty())
                        param("ending_id", data?.endingId.orEmpty())
                        param("rare_ending", data?.arrivalRate?.toString().orEmpty())
                        param("choice_count", choiceCount?.choiceCount.toString())
                        param("collection_rate", endingCollectRate?.endingCollectRate.toString())
                    }
                    mainViewModel.share(ShareType.LINK, baseShareUrl)
                }
                DefaultShareGroup.Type.TWITTER -> {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(EventNameUtils.toEventName("touch_share_button_in_ending_dialog")) {
                        param("page", pageName)
                        param("button", "twitter")
                        param("story", data?.storyName.orEmpty())
                        param("story_id", data?.storyId.toString())
                        param("ending_title", data?.title.orEmpty())
                        param("ending_id", data?.endingId.orEmpty())
                        param("rare_ending", data?.arrivalRate?.toString().orEmpty())
                        param("choice_count", choiceCount?.choiceCount.toString())
                        param("collection_rate", endingCollectRate?.endingCollectRate.toString())
                    }
                    mainViewModel.share(ShareType.TWITTER, baseShareUrl)
                }
                DefaultShareGroup.Type.DOWNLOAD -> {

                    // Branches are tried in order. On API 29 and above the image is saved with no
                    // permission check. Otherwise it is saved if storage permission is already
                    // granted. Without a rationale to show, the system request is launched. In the
                    // last case an alert offers the settings page.
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                            saveImageToGallery()
                        }
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> {
                            saveImageToGallery()
                        }
                        !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                        else -> {
                            // Permission was denied before: offer to open the app's settings page
                            CommonAlertDialog().run {
                                this.title = this@EndingCollectionDialog.getString(R.string.goto_setting_for_permission)
                                setPositiveButton(this@EndingCollectionDialog.getString(R.string.confirm), true) {
                                    // Inside this apply block, `data` resolves to the Intent's
                                    // Uri, not the dialog's data field, so it targets this app's
                                    // details screen.
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        data = Uri.parse("package:${this@EndingCollectionDialog.requireContext().packageName}")
                                    }.run {
                                        this@EndingCollectionDialog.requireContext().startActivity(this)
                                    }
                                }
                                this.negativeButtonText = this@EndingCollectionDialog.getString(R.string.close)
                                // The negative button only closes the alert; no permission request
                                // is made.
                                this.onNegativeClick = { it?.dismiss() }
                                show(this@EndingCollectionDialog.childFragmentManager, CommonAlertDialog::class.java.simpleName)
                            }
                        }
                    }

                    // Logged on every download tap, whichever branch ran and before any save has
                    // finished or failed.
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(EventNameUtils.toEventName("touch_download_button_in_ending_dialog")) {
                        param("page", pageName)
                        param("story", data?.storyName.orEmpty())
                        param("story_id", data?.storyId.toString())
                        param("ending_title", data?.title.orEmpty())
                        param("ending_id", data?.endingId.orEmpty())
                        param("rare_ending", data?.arrivalRate?.toString().orEmpty())
                        param("choice_count", choiceCount?.choiceCount.toString())
                        param("collection_rate", endingCollectRate?.endingCollectRate.toString())
                    }
                }
            }
        }

        // Passes data even when it is null; the result arrives later through reportEvents, which
        // is observed in observeViewModel.
        binding.btnReport.setOnClickListener {
            viewModel.loadPlayerReport(data)
        }
    }

    /**
     * Does nothing without an image URL. The download runs in the fragment's lifecycleScope, so
     * collection stops when the dialog is destroyed. Each Boolean the flow emits produces a
     * success or failure toast.
     */
    private fun saveImageToGallery() {
        val imgUrl = data?.imageUrl ?: return
        lifecycleScope.launch {
            WaterMarkImageProcessor(requireContext(), imgUrl).downloadImage().collect {
                if (it) {
                    FragmentUtils.showToast(this@EndingCollectionDialog, R.string.success_download_image)
                } else {
                    FragmentUtils.showToast(this@EndingCollectionDialog, R.string.failed_download_image)
                }
            }
        }
    }

    /**
     * Nothing to load here; all content comes from the data field in setupUi.
     */
    override fun initData() {}

    /**
     * Observed with viewLifecycleOwner, so report dialogs are shown only while this dialog's view
     * exists. Reading a report clears the "new" label icon and forwards the report's id to the
     * host.
     */
    override fun observeViewModel() {
        viewModel.reportEvents.observe(viewLifecycleOwner, EventObserver {
            PlayerReportDialog().apply {
                this.data = it
                this.onReadReportListener = {
                    this@EndingCollectionDialog.binding.btnReport.setIconResource(0)
                    this@EndingCollectionDialog.onReadReportListener(it.reportId)
                }
                show(this@EndingCollectionDialog.childFragmentManager, PlayerReportDialog::class.java.simpleName)
            }
        })
    }

    /**
     * The subset of Data that the detail page needs, made Parcelable so it can travel in the
     * fragment's arguments under the "data" key.
     */
    @Parcelize
    data class EndingCollectionDetailData(
        val imageUrl: String,
        val storyName: String,
        val title: String,
        val createdAt: String,
        val desc: String,
        val rateLevel: EndingRateLevel?,
        val arrivalRate: Double?,
    ) : Parcelable

    /**
     * Held only in memory through the data field and never put into a Bundle. hasPlayerReport and
     * hasNewPlayerReport control the report button, and additionalCards decides which optional
     * pages appear.
     */
    data class Data(
        val index: Int,
        val imageUrl: String,
        val storyName: String,
        val storyId: Int,
        val endingId: String,
        val title: String,
        val createdAt: String,
        val desc: String,
        val hasEndingCollectionButton: Boolean,
        val hasRestartButton: Boolean,
        val endingShareKey: String,
        val rateLevel: EndingRateLevel?,
        val arrivalRate: Double?,
        val additionalCards: List<AdditionalCard>,
        val userName: String?,
        val isAnonymousUser: Boolean,
        val hasNewPlayerReport: Boolean,
        val hasPlayerReport: Boolean,
        val userHasEndingId: Int?,
    )
}
