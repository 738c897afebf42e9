/*
 * Shows a full-screen terms-agreement dialog whose Compose content sits in a ComposeView and
 * offers an "agree to all" box, one row per term, and a Next button. The screen reads the view
 * model's acceptTerms and termsValid state, and sends each tap back as the string resource id of a
 * term's label, which checkTypeOf turns into a check type. Results come back through flows
 * collected only while the dialog is resumed: next dismisses and hands the entity and marketing
 * flag to nextCallback, refuse calls cancelCallback, errors show a toast, and dismiss events close
 * the dialog.
 */
package com.evnetra.welnezo.ui.terms

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsLogger
import analytics.ScreenTracker
import event.EventObserver
import app.theme.ColorPalette
import theme.Spacing
import theme.themed
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import theme.themed
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.app.ui.compose.component.etc.Divider
import com.evnetra.app.ui.compose.component.etc.MarginSpacer
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.TermsValid
import com.evnetra.welnezo.ui.common.compose.CommonButton
import com.evnetra.welnezo.usecase.entities.AcceptTermsEntity
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import kotlinx.coroutines.launch

/**
 * The view model owns all checkbox state; the dialog only renders it and forwards taps, so
 * checkboxes show what termsValid says rather than what the user last pressed.
 */
class AgreementTermsDialog : AgreementTermsDialogBase<AgreementTermsViewModel>() {

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the dialog fragment
     * instance.
     */
    override val viewModel: AgreementTermsViewModel by viewModels()

    /**
     * Called after the dialog dismisses itself, with the entity and marketing flag taken from
     * nextFlow; the default does nothing, so a caller that never sets it gets no result.
     */
    var nextCallback: (AcceptTermsEntity?, Boolean) -> Unit = { _, _ -> }
    /**
     * Called for every refuseFlow emission and directly by the toolbar back button.
     */
    var cancelCallback: () -> Unit = {}

    override fun initView() {
        // Requests the data; the screen reads it through the acceptTerms and termsValid flows
        // collected in createComposeView.
        viewModel.load()
    }

    override fun initViewModel() {
        with(viewModel) {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels this collector when the dialog leaves RESUMED and
                // starts a new one on resume, so nothing here runs while paused.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Each emission is a pair that is destructured here; dismiss comes first so
                    // the dialog is already closing when the caller's callback runs.
                    nextFlow.collect { (entity, isMarketingAgreed) ->
                        dismiss()
                        nextCallback(entity, isMarketingAgreed)
                    }
                }
            }

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    refuseFlow.collect {
                        // No dismiss here; onCancel has already dismissed before it calls
                        // onRefuse.
                        cancelCallback()
                    }
                }
            }

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    errorFlow.collect {
                        // The error value is ignored; every error shows the same generic short
                        // toast.
                        Toast.makeText(requireContext(), getString(R.string.common_toast_title_error), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    dismissEvent.collect {
                        dismiss()
                    }
                }
            }

            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Runs inside the resumed block, so it is cancelled on pause like the
                    // collectors above.
                    observeOpenLink(viewModel)
                }
            }

            // Tied to viewLifecycleOwner rather than the fragment, so the observer goes away with
            // the view; true refreshes the main activity, false clears its state.
            loadingEvents.observe(viewLifecycleOwner, EventObserver {
                if (it) refreshMainActivity() else clearMainActivityState()
            })
        }
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // does not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState recomposes the screen each time either state flow emits a new
                // value.
                val entity by viewModel.acceptTerms.collectAsState()
                val valid by viewModel.termsValid.collectAsState()
                // Every callback from the screen carries a label resource id, which checkTypeOf
                // converts before it reaches the view model.
                AgreementTermsScreen(
                    dialog = this@AgreementTermsDialog,
                    entity = entity,
                    valid = valid,
                    onCheckChange = { viewModel.onCheck(checkTypeOf(it)) },
                    onLinkClick = { viewModel.showTerms(checkTypeOf(it)) },
                    onNext = { viewModel.onNext() }
                )
            }
        }
    }

    /**
     * The screen names each term by the string resource of its label; the view model by its check type.
     */
    private fun checkTypeOf(labelRes: Int): AgreementTermsViewModel.CheckType = when (labelRes) {
        // Only these five ids map to single terms; any other id, including the all-agree label
        // sent by the top box, falls to ALL.
        R.string.signup_screen_description_service_terms -> AgreementTermsViewModel.CheckType.TERMS
        R.string.signup_screen_description_personal_collection -> AgreementTermsViewModel.CheckType.USE_PRIVACY
        R.string.signup_screen_description_privacy_policy -> AgreementTermsViewModel.CheckType.PRIVACY_POLICY
        R.string.signup_screen_label_upto_fourteen -> AgreementTermsViewModel.CheckType.OVER_14YEARS_OLD
        R.string.snslogin_screen_label_marketing_email_agree -> AgreementTermsViewModel.CheckType.MARKETING
        else -> AgreementTermsViewModel.CheckType.ALL
    }

    /**
     * AgreementTermsScreen takes the dialog as a parameter because CheckTerms is a member of the
     * dialog and the toolbar needs dismiss and cancelCallback.
     */
    companion object {

        // Each term is identified by the string resource id of its label.
        @Composable
        fun AgreementTermsScreen(
            dialog: AgreementTermsDialog,
            entity: AcceptTermsEntity? = null,
            valid: TermsValid = TermsValid(),
            onCheckChange: (Int) -> Unit = {},
            onLinkClick: (Int) -> Unit = {},
            onNext: () -> Unit = {}
        ) {
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(DetailDefaults.background)
            ) {
                // Back dismisses and calls cancelCallback directly, bypassing viewModel.onRefuse,
                // whereas a dialog cancel goes through onRefuse and refuseFlow.
                ActionToolbar(
                    title = "",
                    toolbarNavigation = ActionToolbarNavigation.BACK,
                    onClickNavigation = {
                        dialog.dismiss()
                        dialog.cancelCallback()
                    }
                )
                Spacer(modifier = Modifier.height(40.dp))
                // weight(1f) gives this column whatever height is left between the toolbar and the
                // bottom button area, so only the terms scroll and Next stays fixed at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = Spacing.contentPadding)
                        .verticalScroll(scrollState)
                ) {
                    Text(
                        text = stringResource(id = R.string.sns_login_terms_agreement_screen_title),
                        color = DetailDefaults.textPrimary,
                        style = TypographyTokens.headlineLarge.themed()
                    )

                    Spacer(modifier = Modifier.height(40.dp))

                    // Border is applied before padding, so the padding lies inside the rounded
                    // border.
                    val termsBoxModifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .border(1.dp, DetailDefaults.border, RoundedCornerShape(8.dp))
                        .padding(Spacing.contentPadding)
                    Row(
                        modifier = termsBoxModifier.clickable {
                            onCheckChange(R.string.sns_login_terms_agreement_button_all_agree)
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox is built and refreshed from valid.isAllValid(), and its own
                        // tap sends the same all-agree id as the row.
                        AndroidView(
                            modifier = Modifier.size(24.dp),
                            factory = CheckBoxFactory(valid.isAllValid()) { onCheckChange(R.string.sns_login_terms_agreement_button_all_agree) },
                            update = CheckBoxUpdater(valid.isAllValid())
                        )
                        MarginSpacer(6.dp)
                        Text(
                            text = stringResource(id = R.string.sns_login_terms_agreement_button_all_agree),
                            color = if (valid.isAllValid()) ColorPalette.primaryColor else DetailDefaults.textPrimary,
                            style = TypographyTokens.titleSmall.themed()
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(Spacing.contentPadding)
                    ) {
                        // with(dialog) puts the dialog in scope so its member CheckTerms can be
                        // called from the companion.
                        with(dialog) {
                            CheckTerms(
                                isChecked = valid.isTermsOfUseValid,
                                text = stringResource(id = R.string.signup_screen_description_service_terms),
                                linkText = stringResource(id = R.string.signup_screen_description_service_terms_link),
                                onClick = { onLinkClick(R.string.signup_screen_description_service_terms) },
                                onCheck = { onCheckChange(R.string.signup_screen_description_service_terms) })
                        }

                        // The row and its spacer appear only once the entity has
                        // collectionAndUseOfPrivacy; while entity is still null, before loading
                        // finishes, both privacy rows are hidden with no gap left.
                        if (entity?.collectionAndUseOfPrivacy != null) {
                            Spacer(modifier = Modifier.height(8.dp))
                            with(dialog) {
                                CheckTerms(
                                    isChecked = valid.isPrivacyCollectionValid,
                                    text = stringResource(id = R.string.signup_screen_description_personal_collection),
                                    linkText = stringResource(id = R.string.signup_screen_label_agreement_terms),
                                    onClick = { onLinkClick(R.string.signup_screen_description_personal_collection) },
                                    onCheck = { onCheckChange(R.string.signup_screen_description_personal_collection) })
                            }
                        }

                        if (entity?.privacyPolicy != null) {
                            Spacer(modifier = Modifier.height(8.dp))
                            with(dialog) {
                                CheckTerms(
                                    isChecked = valid.isPrivacyPolicyValid,
                                    text = stringResource(id = R.string.signup_screen_description_privacy_policy),
                                    linkText = stringResource(id = R.string.signup_screen_label_agreement_privacy_policy),
                                    onClick = { onLinkClick(R.string.signup_screen_description_privacy_policy) },
                                    onCheck = { onCheckChange(R.string.signup_screen_description_privacy_policy) })
                            }
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // The age and marketing rows pass no linkText, so their text is plain and
                        // tapping it does nothing; only the checkbox toggles them.
                        with(dialog) {
                            CheckTerms(
                                isChecked = valid.isAgreeAgeValid,
                                text = stringResource(id = R.string.signup_screen_label_upto_fourteen),
                                onCheck = { onCheckChange(R.string.signup_screen_label_upto_fourteen) })
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        with(dialog) {
                            CheckTerms(
                                isChecked = valid.isMarketingValid,
                                text = stringResource(id = R.string.snslogin_screen_label_marketing_email_agree),
                                onCheck = { onCheckChange(R.string.snslogin_screen_label_marketing_email_agree) })
                        }
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Divider(Modifier.height(1.dp))
                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = Spacing.contentPadding),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CommonButton(
                            text = stringResource(id = R.string.common_screen_label_next),
                            enabled = valid.isEssentialValid(),
                            backgroundColor = ColorPalette.primaryColor,
                            onClick = {
                                onNext()
                            })
                    }

                    Spacer(modifier = Modifier.height(34.dp))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is tracked with an empty screen name alongside a fixed view event.
        ScreenTracker.trackFragment(this, "")
        AnalyticsLogger.logEvent("view_terms_agreement")
    }

    /**
     * Called when the dialog is cancelled, for example by the system back key; onRefuse leads to
     * refuseFlow and then cancelCallback.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
        viewModel.onRefuse()
    }

    /**
     * Draws one term row: a native CheckBox kept in sync with isChecked, and caption text in which
     * an optional linkText part is underlined and opens the term.
     */
    @Composable
    fun CheckTerms(
        modifier: Modifier = Modifier,
        isChecked: Boolean,
        text: String,
        linkText: String? = null,
        onClick: () -> Unit = {},
        onCheck: () -> Unit,
    ) {
        val annotatedString = if (linkText != null) {
            // Split the text around the link so the link gets its own style and annotation
            val strings: List<String> =
                if (text.contains(linkText)) text.split(linkText)
                    .toMutableList()
                    .apply { add(1, linkText) } else listOf(text)
            buildAnnotatedString {
                strings.forEach {
                    if (it == linkText) {
                        // Tag and item are both the link text, and the click handler looks the
                        // annotation up by that tag.
                        pushStringAnnotation(it, it)
                        withStyle(
                            style = SpanStyle(
                                color = DetailDefaults.textSecondary,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(it)
                        }
                        // Closes the annotation opened by pushStringAnnotation; withStyle pops its
                        // own style, but the annotation must be popped by hand or it would cover
                        // the following pieces.
                        pop()
                    } else {
                        withStyle(
                            style = SpanStyle(
                                color = DetailDefaults.textSecondary
                            )
                        ) {
                            append(it)
                        }
                    }
                }
            }
        } else {
            // Without a link the text is one secondary-coloured span with no annotation.
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = DetailDefaults.textSecondary
                    )
                ) {
                    append(text)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The factory runs once, so the initial state is set there; update reapplies isChecked
            // on every recomposition so the box follows the view model.
            AndroidView(
                factory = { context ->
                    CheckBox(context).apply {
                        this.isChecked = isChecked
                        setOnCheckedChangeListener { buttonView, _ ->
                            if (buttonView.isPressed) {
                                onCheck()
                            }
                        }
                    }
                },
                modifier = modifier,
                update = {
                    it.isChecked = isChecked
                }
            )
            MarginSpacer(6.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick receives the tapped character offset. With no linkText the handler
                // returns at once; otherwise a tap on the annotated link calls onClick, and a tap
                // anywhere else in the text calls onCheck.
                ClickableText(
                    text = annotatedString,
                    style = TypographyTokens.caption.themed(),
                    onClick = {
                        annotatedString.getStringAnnotations(
                            tag = linkText ?: return@ClickableText,
                            start = it,
                            end = it
                        )
                            .firstOrNull()?.let { _ ->
                                onClick()
                                // Returning here keeps a link tap from also toggling the checkbox
                                // through onCheck below.
                                return@ClickableText
                            }

                        onCheck()
                    },
                )
            }
        }
    }
}
