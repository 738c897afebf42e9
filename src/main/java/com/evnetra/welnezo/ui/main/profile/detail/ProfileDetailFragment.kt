/*
 * Builds the profile detail screen: it inflates the layout, wraps its required views in a
 * DefaultMenuBinding, sets fixed menu titles and click handlers, and fills user-specific text from
 * the activity-scoped MainViewModel's user. Menu clicks do not navigate directly. They post
 * Event-wrapped NavigationEvents to this screen's ProfileDetailViewModel, whose navigation
 * LiveData is observed here and handed to Navigator. The binding is created in onCreateView, used
 * by onViewCreated and by the user observer, and set to null in clearBindings, so any binding!!
 * after that call would throw.
 */
package com.evnetra.welnezo.ui.main.profile.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.Cleanable
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.DefaultMenuView
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.HolderClickListener
import com.evnetra.welnezo.holder.NotificationClickListener
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.utils.findNavControllerForDestination
import app.ui.binding.DefaultMenuBinding
import event.Event
import event.EventObserver
import androidx.navigation.fragment.findNavController

class ProfileDetailFragment : ProfileDetailFragmentHiltBase() {

    companion object {
        const val DEFAULT_SLOT = 0
    }

    /**
     * Hands the screen's view model to the base class as its Cleanable.
     */
    override fun getCleanable(): Cleanable = viewModel

    val viewModel by viewModels<ProfileDetailViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Non-null only between onCreateView and clearBindings; the !! uses below rely on that window.
     */
    private var binding: DefaultMenuBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each NavigationEvent posted to the view model, whether from the menu clicks below or
        // from sendGoToEmailVerifyEvent, is forwarded to Navigator with the nav controller found
        // for navProfileDetail.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateTo(findNavControllerForDestination(R.id.navProfileDetail), it)
        })

        // Runs on every user emission while the view lifecycle is active, so text, visibility and
        // the listeners on fifthMenu and messageText are reapplied each time with the latest user
        // captured.
        mainViewModel.user.observe(viewLifecycleOwner, { user ->
            binding!!.let { bind ->
                bind.secondMenu.subTextView.text = user.name
                bind.firstMenu.subTextView.text = user.email
                // Providers are checked in the order Google, Facebook, Kakao, so a user whose sso
                // holds both FACEBOOK and GOOGLE gets the Google label. Any recognised provider
                // shows the SSO row and hides the email row.
                if (user.sso.contains(User.SSO.GOOGLE)) {
                    bind.thirdMenu.titleView.text = getString(R.string.profile_screen_label_google_login)
                    bind.thirdMenu.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_google_account, 0, 0, 0)
                    bind.thirdMenu.isVisible = true
                    bind.firstMenu.isVisible = false
                } else if (user.sso.contains(User.SSO.FACEBOOK)) {
                    bind.thirdMenu.titleView.text = getString(R.string.profile_screen_label_facebook_login)
                    bind.thirdMenu.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_facebook_account, 0, 0, 0)
                    bind.thirdMenu.isVisible = true
                    bind.firstMenu.isVisible = false
                } else if (user.sso.contains(User.SSO.KAKAO)) {
                    bind.thirdMenu.titleView.text = getString(R.string.snslogin_screen_button_login_kakao)
                    bind.thirdMenu.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_kakaotalk_account, 0, 0, 0)
                    bind.thirdMenu.isVisible = true
                    bind.firstMenu.isVisible = false
                } else {
                    // Reached when sso holds none of the three providers, including when it is
                    // empty.
                    bind.firstMenu.isVisible = true
                }
                bind.fifthMenu.apply {
                    // The numeric user id is converted to text for the row's right column.
                    rightTextView.text = user.userId.toString()
                    btnView.setOnClickListener(NotificationClickListener(13, this@ProfileDetailFragment, user))
                }

                bind.messageText.setOnClickListener(HolderClickListener(17, this@ProfileDetailFragment, user))

                // The verify-email notice is shown for email accounts with no verifiedAt, and
                // hidden otherwise.
                if (user.verifiedAt == null && user.sso.isEmpty()) {
                    bind.layoutNeedVerifyEmail.visibility = View.VISIBLE
                } else {
                    bind.layoutNeedVerifyEmail.visibility = View.GONE
                }

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.profile_detail_fragment, container, false)

        // Every listed view must exist in the layout; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val layoutNeedVerifyEmail = requireChild<LinearLayout>(R.id.layout_profile_need_verify_email)
        val firstMenu = requireChild<DefaultMenuView>(R.id.menu_profile_setting_email)
        val secondMenu = requireChild<DefaultMenuView>(R.id.menu_profile_setting_nick)
        val thirdMenu = requireChild<DefaultMenuView>(R.id.menu_profile_setting_sso)
        val fourthMenu = requireChild<DefaultMenuView>(R.id.menu_profile_setting_user_account)
        val fifthMenu = requireChild<DefaultMenuView>(R.id.menu_profile_setting_user_id)
        // Checked only for presence; the scroll view is not kept in the binding.
        requireChild<NestedScrollView>(R.id.scroll_profile_detail)
        val messageText = requireChild<TextView>(R.id.text_profile_retry_send_email)
        val toolbar = requireChild<ActionToolbar>(R.id.toolbar_profile_detail)

        // Arguments are positional, so their order must follow DefaultMenuBinding's constructor
        // rather than the menu numbering. The cast throws ClassCastException if the layout root is
        // not a CoordinatorLayout.
        binding = DefaultMenuBinding(
            root as CoordinatorLayout,
            layoutNeedVerifyEmail,
            fifthMenu,
            firstMenu,
            fourthMenu,
            secondMenu,
            thirdMenu,
            messageText,
            toolbar
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the user-independent parts of each row. The user-dependent text arrives later, from
        // the observer registered in onActivityCreated.
        binding!!.let { bind ->
            bind.toolbar.setActionOnClickListener {
                // The toolbar action bypasses the view model and navigates at once with null
                // arguments.
                Navigator.navigateWithArgs(findNavController(), null)
            }

            bind.secondMenu.apply {
                titleView.text = getString(R.string.common_screen_title_nickname)
                subTextView.isGone = false
                lineView.isGone = true
                setMenuClickListener {
                    // Posting the event instead of navigating here sends all menu navigation
                    // through the observer set up in onActivityCreated.
                    viewModel.mutableNavigation.value =
                            Event(NavigationEvent.ToNickSetting(R.id.action_navProfileDetail_to_navNickSetting))
                }
            }

            bind.firstMenu.apply {
                titleView.text= getString(R.string.common_screen_label_email)
            }

            bind.fifthMenu.apply {
                titleView.text = getString(R.string.profile_screen_title_account_id)
                // These parts of the row are unhidden here because the user observer fills in the
                // id text and the button handler.
                rightTextView.isGone = false
                btnView.isGone = false
            }

            bind.fourthMenu.apply {
                titleView.text = getString(R.string.profile_screen_title_account_settings)
                setMenuClickListener {
                    viewModel.mutableNavigation.value =
                            Event(NavigationEvent.ToAccount(R.id.action_navProfileDetail_to_navAccount))
                }

            }
        }

    }


    /**
     * After this, the binding!! in the user observer would throw if the observer fired again.
     */
    override fun clearBindings() {
        binding = null
    }
}
