/*
 * Shows the email address passed in the "event" navigation argument, asks the view model to send a
 * verification email as soon as the view exists, and sends it again on each retry tap. Result and
 * loading events from the view model drive toasts, navigation and the main activity's state. The
 * activity-wide user is also observed, and once it carries a verification time the screen leaves
 * through the same exit path the back button uses. The view binding is nullable: it is built in
 * onCreateView and released in clearBindings, so it must only be read while the view exists.
 */
package com.evnetra.welnezo.ui.emailverify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.welnezo.ending.ErrorState
import app.ui.binding.CoordinatorButtonBinding
import analytics.ScreenTracker
import base.Cleanable
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.utils.showToastResource
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import analytics.AnalyticsLogger

@AndroidEntryPoint
class EmailVerifyFragment : EmailVerifyHiltBase() {
    /**
     * Set in onCreateView and nulled in clearBindings; the non-null assertions below rely on that
     * order.
     */
    private var binding: CoordinatorButtonBinding? = null
    val emailVerifyViewModel: EmailVerifyViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getCleanable(): Cleanable {
        return emailVerifyViewModel
    }

    override fun getOnBackPressedCallback() = backPressedCallback

    /**
     * Enabled from construction, so every back press while this screen is active runs the exit
     * logic instead of the default pop.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateAfterVerification()
            }
        }

    // Pops back to home when possible; otherwise leaves the email verification flow.
    fun navigateAfterVerification() {
        val navController = findNavController()
        // Short-circuits: when no verification is in progress, nothing is popped and hasMainHome
        // is true. When one is in progress, a successful pop to home makes it false, so the method
        // ends there. Only a failed pop continues to the branches below.
        val hasMainHome = !emailVerifyViewModel.verifyInProgress ||
            !navController.popBackStack(R.id.mainBottomNavHome, false)
        if (hasMainHome) {
            // Checks the destination now on top of the stack, whose label can be "profile", not
            // this fragment's own entry.
            if (navController.currentBackStackEntry?.destination?.label == "profile") {
                Navigator.navigateWithArgs(findNavController(), null)
            } else {
                // Inclusive pop removes the login destination too; when login is not on the stack
                // nothing is popped, and the fallback navigation below is used instead.
                val popped = navController.popBackStack(R.id.navLogin, true)
                if (!popped) {
                    Navigator.navigateWithArgs(findNavController(), null)
                } else {
                    Navigator.popStaleFragment(findNavController())
                }
            }
        }
    }

    override fun clearBindings() {
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.email_verify_fragment, container, false)

        // Same failure as a generated view binding when a required view is absent
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        // Each lookup throws at inflation time if the layout lacks the view, so a broken layout
        // fails here rather than later in a click handler.
        val actionButton: MaterialButton = rootView.findViewById<MaterialButton>(R.id.btn_retry)
            ?: throw missingView(R.id.btn_retry)
        val iconView: ImageView = rootView.findViewById<ImageView>(R.id.img_back)
            ?: throw missingView(R.id.img_back)
        val imgVerify: ImageView = rootView.findViewById<ImageView>(R.id.img_verify)
            ?: throw missingView(R.id.img_verify)
        val textEmail: TextView = rootView.findViewById<TextView>(R.id.text_email)
            ?: throw missingView(R.id.text_email)
        val textGuide: TextView = rootView.findViewById<TextView>(R.id.text_guide)
            ?: throw missingView(R.id.text_guide)
        val textNotReceiveGuide: TextView = rootView.findViewById<TextView>(R.id.text_not_receive_guide)
            ?: throw missingView(R.id.text_not_receive_guide)
        val textSubtitle: TextView = rootView.findViewById<TextView>(R.id.text_subtitle)
            ?: throw missingView(R.id.text_subtitle)
        val textTitle: TextView = rootView.findViewById<TextView>(R.id.text_title)
            ?: throw missingView(R.id.text_title)

        // The cast throws a ClassCastException if the layout's root is not a CoordinatorLayout.
        binding = CoordinatorButtonBinding(
            rootView as CoordinatorLayout,
            actionButton,
            iconView,
            textEmail
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
        // API 33 added the typed getParcelable overload; older releases need the deprecated
        // untyped call.
        val event = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("event", NavigationEvent.ToEmailVerify::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<NavigationEvent.ToEmailVerify>("event")
        }
        val email = event?.email.orEmpty()
        // Safe only because onCreateView has already assigned the binding before onViewCreated
        // runs.
        binding!!.textView.text = email
        binding!!.actionButton.apply {
            setOnClickListener {
                emailVerifyViewModel.sendEmail(email)
            }
        }
        binding!!.iconView.apply {
            setOnClickListener {
                Navigator.popStaleFragment(findNavController())
            }
        }
        // Sends the first email automatically whenever the view is created, so recreating the view
        // sends it again.
        emailVerifyViewModel.sendEmail(email)
    }

    override fun onResume() {
        super.onResume()
        // Logs the analytics event on every resume while the view model still holds a pending
        // request.
        val pendingRequest = emailVerifyViewModel.pendingRequest
        if (pendingRequest != null) {
            AnalyticsLogger.logEvent("view_email_verification_request")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so none fire
        // against a released binding.
        emailVerifyViewModel.result.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ErrorState.FinishError -> {
                    showToastResource(it.msg)
                    Navigator.navigateWithArgs(findNavController(), null)
                }
                is ErrorState.NormalError -> showToastResource(it.msg)
                is ErrorState.NetworkError -> showToastResource(it.msg)
            }
        })

        // true refreshes the main activity and false clears its state, mirroring the view model's
        // loading flag.
        emailVerifyViewModel.loading.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                refreshMainActivity()
            } else {
                clearMainActivityState()
            }
        })

        // Reacts to every user update from the shared activity view model, so verification
        // finished on another screen still leaves this one.
        mainViewModel.user.observe(viewLifecycleOwner, Observer<User> {
            if (it.verifiedAt != null) {
                navigateAfterVerification()
            }
        })
    }
}
