/*
 * Shows a full-screen dialog that asks the user to agree again to updated terms, drawn with
 * Compose inside a ComposeView. The caller sets termsInfo, initView passes its entity to the view
 * model, and the screen renders from the view model's needAcceptTermsState. Taps on the terms
 * links and the start button call view model methods. Results come back as flows, collected only
 * while the dialog is resumed: a finished agreement runs onStartCallback and dismisses, a refusal
 * logs analytics, runs onCancelCallback and dismisses, a link event opens a view intent, and an
 * error shows a toast.
 */
package com.evnetra.welnezo.ui.terms

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.CommonButton
import com.evnetra.welnezo.usecase.entities.NeedAcceptTermsEntity
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource

import analytics.AnalyticsLogger
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import app.welnezo.ending.ErrorState
import event.EventObserver
import app.theme.ColorPalette
import theme.Spacing
import analytics.ScreenTracker

import kotlinx.coroutines.launch

class ReAgreementTermsDialog :
    ReAgreementTermsDialogBase<ReAgreementTermsViewModel>() {

    /**
     * Created through viewModels(), so the view model is scoped to this dialog fragment and
     * survives configuration changes with it.
     */
    override val viewModel: ReAgreementTermsViewModel by viewModels()

    /**
     * Must be set before initView runs for the view model to receive the terms. If it stays null,
     * the screen gets a null entity and falls back to the plain privacy-policy wording.
     */
    var termsInfo: Data? = null

    /**
     * Both callbacks default to no-ops, so the dialog works even if the caller sets neither.
     * onStartCallback runs only after a finished agreement; onCancelCallback runs on refusal and
     * on a FinishError.
     */
    var onStartCallback: () -> Unit = {}
    var onCancelCallback: () -> Unit = {}

    data class Data(val newTermsInfo: NeedAcceptTermsEntity)

    /**
     * The let block skips the view model call entirely when termsInfo is null.
     */
    override fun initView() {
        termsInfo?.let {
            viewModel.setNeedAcceptTerms(newTermsInfo = it.newTermsInfo)
        }
    }

    override fun initViewModel() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the dialog drops below RESUMED and
            // starts it again on resume. Each of the four flows below is handled the same way.
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.reAgreementDoneEvents.collect {
                    onStartCallback()
                    // The caller's callback runs before dismiss, while the fragment is still
                    // attached.
                    dismiss()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.refuseEvents.collect {
                    // Logged on every refusal, including one that starts from onCancel.
                    AnalyticsLogger.logEvent("touch_subscription_popup_close")
                    onCancelCallback()
                    dismiss()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.linkEvents.collect { value ->
                    val activity = requireActivity()
                    // The emitted value is treated as a URI string and opened with whatever app
                    // handles ACTION_VIEW.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                    // startActivity throws when no app can handle the intent. Catching it keeps
                    // the exception from ending this collecting coroutine.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // No app can open the link; ignore
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.errorEvents.collect { value ->
                    when (value) {
                        is ErrorState.FinishError -> {
                            // Unlike the refusal path, this branch only shows the toast and runs
                            // onCancelCallback. It does not call dismiss itself.
                            showToastResource(value.msg)
                            onCancelCallback()
                        }
                        is ErrorState.NormalError -> showToastResource(value.msg)
                        is ErrorState.NetworkError -> showToastResource(value.msg)
                    }
                }
            }
        }

        // This uses LiveData with EventObserver rather than a flow. true calls refreshMainActivity
        // and false calls clearMainActivityState.
        viewModel.loadingEvents.observe(viewLifecycleOwner, EventObserver {
            if (it) refreshMainActivity()
            else clearMainActivityState()
        })
    }

    override fun createComposeView(): ComposeView {
        // Despite its name, this holds the fragment's Context, which is used to build the
        // ComposeView.
        val compose = this.requireContext()
        return ComposeView(compose).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // collectAsState recomposes the screen whenever the view model publishes a new
                // terms entity.
                val needAcceptTerms = viewModel.needAcceptTermsState.collectAsState()
                ReAgreementScreen(
                    needAcceptTermsEntity = needAcceptTerms.value,
                    onClickTermsOfUse = {
                        viewModel.showTermsOfUse()
                    },
                    onClickTermsOfPrivacy = {
                        viewModel.showTermsOfPrivacy()
                    },
                    onClickStart = {
                        viewModel.doReAgreement()
                    }
                )
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by the back key. It dismisses right away, and
     * onRefuse then leads the refuseEvents collector to log the event and run onCancelCallback.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
        viewModel.onRefuse()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is tracked under an empty screen name.
        ScreenTracker.trackFragment(this, "")
    }

    @Composable
    private fun ReAgreementScreen(
        needAcceptTermsEntity: NeedAcceptTermsEntity? = null,
        onClickTermsOfUse: () -> Unit = {},
        onClickTermsOfPrivacy: () -> Unit = {},
        onClickStart: () -> Unit = {}
    ) {
        // Whether this field is null decides both the description string and the privacy label.
        // Non-null selects the collection-and-use-of-personal-info wording.
        val collectionAndUseOfPrivacy = needAcceptTermsEntity?.collectionAndUseOfPrivacy
        val etcTerms = when (collectionAndUseOfPrivacy) {
            null -> stringResource(R.string.new_terms_agreement_popup_etc_label_description_link)
            else -> stringResource(R.string.new_terms_agreement_popup_label_description_link)
        }

        val tosText = stringResource(id = R.string.new_terms_agreement_popup_tos)
        val ppText = when (collectionAndUseOfPrivacy) {
            null -> stringResource(R.string.new_terms_agreement_popup_pp)
            else -> stringResource(R.string.new_terms_agreement_popup_collection_and_use_of_personal_info)
        }

        // Splits the description around the terms and privacy labels so they can be styled as links
        val list: MutableList<String> = etcTerms.let {
            // First stage: split around the terms label and put it back at index 1. With etcTerms
            // "Agree to A and B", tosText "A" and ppText "B", this gives ["Agree to ", "A", " and
            // B"]. If the label is absent, the whole text stays as one piece.
            if (it.contains(tosText)) {
                (it.split(tosText).toMutableList()).let { mutableList ->
                    mutableList.apply { add(1, tosText) }
                }
            } else {
                listOf(it)
            }
        }.let {
            // Second stage: each non-empty piece is split again around the privacy label.
            // Continuing the example, " and B" becomes [" and ", "B", ""], and the empty piece is
            // dropped, so the final list is ["Agree to ", "A", " and ", "B"].
            val filter = mutableListOf<String>()
            it.forEach { value ->
                if (value.isNotEmpty()) {
                    // A piece that is exactly the terms label passes through unchanged here,
                    // unless it also contains ppText.
                    if (value.contains(ppText)) {
                        (value.split(ppText).toMutableList()).let { mutableList ->
                            mutableList.apply { add(1, ppText) }
                        }.filter { filterValue -> filterValue.isNotEmpty() }
                            .toCollection(filter)
                    } else {
                        filter.add(value)
                    }
                }
            }

            filter
        }

        val etcTermsAnnotated: AnnotatedString = buildAnnotatedString {
            (list).forEach { value ->
                if (value == tosText || value == ppText) {
                    // The tag and the annotation are both the label text, so the click handler can
                    // find each link by tag alone.
                    pushStringAnnotation(tag = value, annotation = value)
                    withStyle(
                        style = SpanStyle(
                            color = ColorPalette.tertiaryColor,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        // Link pieces get the tertiary colour with an underline; all other pieces
                        // use the plain body colour.
                        append(value)
                    }
                    pop()
                } else {
                    withStyle(
                        style = SpanStyle(
                            color = DetailDefaults.bodyTextColor
                        )
                    ) {
                        append(value)
                    }
                }
            }
        }

        // containers
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = DetailDefaults.backgroundColor)
                .padding(top = 80.dp, bottom = 34.dp)
        ) {
            // IntrinsicSize.Min sizes the height to the content's minimum intrinsic height instead
            // of filling the screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = 20.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                ) {
                    // contentDescription is null, so accessibility services treat the logo as
                    // decoration.
                    Image(
                        painter = painterResource(id = R.drawable.ic_logotype_normal),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(height = 8.dp))
                    Text(
                        text = stringResource(id = R.string.new_terms_agreement_popup_label_title),
                        color = DetailDefaults.titleTextColor,
                        style = TypographyTokens.resolve(TypographyTokens.headlineLarge)
                    )
                    Spacer(modifier = Modifier.height(height = 20.dp))
                    Text(
                        text = stringResource(id = R.string.new_terms_agreement_popup_label_description),
                        color = DetailDefaults.bodyTextColor,
                        style = TypographyTokens.resolve(TypographyTokens.labelLarge)
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                ) {
                    Text(
                        text = stringResource(R.string.new_terms_agreement_popup_label_description_required),
                        color = DetailDefaults.labelTextColor,
                        style = TypographyTokens.resolve(TypographyTokens.titleMedium)
                    )
                    Spacer(modifier = Modifier.height(height = 2.dp))
                    // The same annotated string built above is both drawn and queried on click, so
                    // the click offsets line up with the link spans.
                    ClickableText(
                        text = etcTermsAnnotated,
                        style = TypographyTokens.resolve(TypographyTokens.labelLarge),
                        onClick = { offset ->
                            // Runs the callback of the link annotation at the clicked position
                            etcTermsAnnotated.getStringAnnotations(tag = tosText, start = offset, end = offset)
                                .firstOrNull()
                                ?.let {
                                    // getStringAnnotations with start and end both equal to the
                                    // offset returns only annotations covering the tapped
                                    // character. A tap outside both links matches neither and does
                                    // nothing.
                                    onClickTermsOfUse()
                                }
                            etcTermsAnnotated.getStringAnnotations(tag = ppText, start = offset, end = offset)
                                .firstOrNull()
                                ?.let {
                                    // Checked separately from the terms link, so the two lookups
                                    // do not depend on each other.
                                    onClickTermsOfPrivacy()
                                }
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(height = 32.dp))

            // Next Button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(horizontal = Spacing.horizontalPadding)
            ) {
                // Starting only asks the view model to run doReAgreement. The dialog closes later,
                // when reAgreementDoneEvents emits.
                CommonButton(
                    text = stringResource(id = R.string.common_screen_button_start),
                    true,
                    onClick = {
                        onClickStart()
                    }
                )
            }
        }
    }
}
