/*
 * Routes screen changes through one object that keeps no state. Typed NavigationEvent values
 * become NavController navigations, with the event parcelled under the "event" key. URI strings
 * are parsed by host into either the same events or NavDeepLinkBuilder task stacks. Story-game
 * play screens are not reached through the graph: they are fragments added straight into the nav
 * host container of MainActivity and tagged with the back stack entry id they were opened from.
 * navigateTo adds, hides and removes these fragments, navigateWithArgs closes one before it would
 * navigate up, and popStaleFragment shows one again after going up. All of this fragment handling
 * acts only when the controller's context is a MainActivity.
 */
package com.evnetra.welnezo.navigation

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayFragment

/** The back action of [Navigator.navigateWithArgs], called on a controller. */
fun NavController?.navigateWithArgs(store: List<Pair<String, Any?>>? = null) = Navigator.navigateWithArgs(this, store)

/**
 * Holds no fields, so each result depends only on the controller, activity and arguments passed in
 * and on the fragments the MainActivity fragment manager holds at that moment.
 */
object Navigator {

    // A Kotlin member extension compiles to a JVM method that takes its receiver as the first
    // parameter, so it would clash with this function's (NavController?, List) signature without
    // the rename. Inside this object the call below resolves to the member extension that follows.
    @JvmName("navigateWithArgsFrom")
    fun navigateWithArgs(controller: NavController?, store: List<Pair<String, Any?>>? = null) = controller.navigateWithArgs(store)

    // Closes the current screen in one of two ways. If the last fragment of MainActivity carries a
    // tag containing the current entry id, that fragment is removed and the navigation graph is
    // left alone. Otherwise each pair in store is written into the previous entry's
    // savedStateHandle, the controller navigates up, and popStaleFragment runs for the entry that
    // is now current.
    fun NavController?.navigateWithArgs(store: List<Pair<String, Any?>>? = null) {
        (this?.context as? MainActivity)?.supportFragmentManager?.let { fm ->
            val currentId = this?.currentBackStackEntry?.id
            val topFragment = fm.fragments.lastOrNull()
            // Example: an overlay that navigateTo opened from entry "abc" is tagged
            // "StoryGamePlayFragment:from-abc". While "abc" is still the current entry, the
            // substring test matches and the overlay is closed here instead of the destination
            // being left.
            if (topFragment != null && currentId != null
                && topFragment.tag?.contains(currentId) == true) {
                // 같은 화면에서 띄운 StoryGamePlayFragment 가 있으면 다시 보여준다
                val playOverlay = fm.fragments.reversed().firstOrNull {
                    // The top fragment is excluded so the overlay being closed is never the one
                    // shown again.
                    it != topFragment && it.isHidden && it is StoryGamePlayFragment
                }
                // Removing the top overlay and showing the earlier one go into one transaction, so
                // the hidden overlay becomes visible in the same step that the top one goes away.
                fm.beginTransaction().apply {
                    remove(topFragment)
                    // An earlier overlay is shown again only if its own tag also names the current
                    // entry; a hidden overlay from another entry stays hidden.
                    if (playOverlay != null && currentId.isNotEmpty()) {
                        if (playOverlay.tag?.contains(currentId) == true)
                            show(playOverlay)
                    }
                }.commit()
                // Runs right after commit(), which is asynchronous, and clears any back stack
                // state the fragment manager saved under the overlay's tag used as a name.
                topFragment.tag?.let { fm.clearBackStack(it) }
                // Returning here means store is never delivered and navigateUp is never called
                // when an overlay is what gets closed.
                return
            }
        }
        // 이전 화면에 결과 값을 전달한다
        store?.forEach { (key, value) ->
            this?.previousBackStackEntry?.savedStateHandle?.set(key, value)
        }
        // The results are written before this call, so the entry being returned to already holds
        // them in its savedStateHandle when it becomes current. With no previous entry, nothing is
        // written.
        this?.navigateUp()

        // Gets the same controller after navigateUp has changed its current entry, so the id
        // matched there is the id of the destination just returned to.
        popStaleFragment(this)
    }


    // Shows the last fragment of the MainActivity fragment manager again when its tag contains the
    // id of the controller's current back stack entry. This is how an overlay hidden for that
    // entry becomes visible once the entry is current again. Nothing happens for a
    // non-MainActivity context, a missing current entry or an empty fragment list.
    fun popStaleFragment(controller: NavController?) {
        val activity = controller?.context as? MainActivity ?: return

        val fm = activity.supportFragmentManager
        val currentBackStackEntry = controller.currentBackStackEntry
        val currentId = currentBackStackEntry?.id ?: return
        val topFragment = fm.fragments.lastOrNull() ?: return

        // The transaction changes only the hidden state of that one fragment; showing a fragment
        // that is already visible leaves it as it is.
        if (topFragment.tag?.contains(currentId) == true) {
            fm.beginTransaction().apply {
                show(topFragment)
            }.commit()
        }
    }

    // Hands the URL to whichever activity handles ACTION_VIEW for it. Uri.parse does not check the
    // string, so a failure shows up only when startActivity runs.
    fun openUrl(activity: FragmentActivity, url: String, type: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // Any exception here is swallowed, such as ActivityNotFoundException when no app can
            // open the link, so the caller gets no signal that nothing opened.
            activity.startActivity(intent)
        } catch (e: Exception) {
            // 실행할 수 없는 링크는 무시한다.
        }
    }

    // Starts a task stack built from main_nav_graph that ends at the bottom navigation destination
    // reporting isHome(). If no NavigationDestination entry reports it, nothing is started.
    fun navigateToHome(activity: FragmentActivity) {
        BottomNavigationView.NavigationDestination.entries.firstOrNull { it.isHome() }?.let {
            activity.also { context ->
                NavDeepLinkBuilder(context).apply {
                    setGraph(R.xml.main_nav_graph)
                    // The menu item's itemId is used as the graph destination id, so the builder
                    // finds the node only when both share the same resource id.
                    setDestination(it.itemId)
                }.createTaskStackBuilder().startActivities()
            }
        }
    }

    /**
     * Goes to the home tab, popping everything above it (the home tab itself is made anew).
     */
    fun navigatePopupToBottomHome(controller: NavController?, args: Bundle?) {
        controller?.navigate(
            R.id.mainBottomNavHome, args,
            NavOptions.Builder().setPopUpTo(R.id.mainBottomNavHome, true).build()
        )
    }

    // Turns one NavigationEvent into a navigation on controller. Most events are parcelled under
    // the "event" key and passed to navigate with event.from as the destination or action id.
    // ToStoryGamePlay instead adds a fragment to the nav host container. Everything, including the
    // final overlay removal, needs the controller's context to be a MainActivity; with any other
    // context the call does nothing.
    fun navigateTo(controller: NavController?, event: NavigationEvent) {
        if (controller == null) return

        (controller.context as? MainActivity)?.let { activity ->
            val fm = activity.supportFragmentManager
            // Captured before any branch runs: a play overlay that is on top, attached, visible
            // and not already being removed. It is removed once the event has been handled.
            val currentFragment = fm.fragments.lastOrNull()?.let {
                if (it is StoryGamePlayFragment && it.isAdded && !it.isHidden && !it.isRemoving) it else null
            }

            val currentBackStackEntry = controller.currentBackStackEntry
            // Null when the back stack is empty. The ToStoryGamePlay search and the final removal
            // check then match against an empty string, and the new overlay's tag ends in
            // "from-null".
            val currentEntryId = currentBackStackEntry?.id

            when (event) {
                is NavigationEvent.ToStoryGamePlay -> {
                    // The whole event is passed in the fragment's arguments under the same "event"
                    // key that graph destinations receive.
                    val playFragment = StoryGamePlayFragment().apply {
                        arguments = Bundle().apply { putParcelable("event", event) }
                    }
                    var prevFragment: Fragment? = null
                    // Searched from newest to oldest, so when several overlays share the current
                    // entry only the most recently added one is hidden. With a null entry id,
                    // contains("") is true for every tagged overlay, so the newest tagged overlay
                    // of any entry is picked.
                    for (f in fm.fragments.asReversed()) {
                        if (f is StoryGamePlayFragment) {
                            val tag = f.tag
                            if (tag != null && tag.contains(currentEntryId ?: "")) {
                                prevFragment = f
                                break
                            }
                        }
                    }
                    // The entry id goes into the tag so that navigateWithArgs, popStaleFragment
                    // and later ToStoryGamePlay events can find overlays by substring.
                    val tag = "StoryGamePlayFragment:from-$currentEntryId"
                    // Not added to the fragment back stack, so the fragment manager never pops it
                    // on back; navigateWithArgs removes it explicitly. commitAllowingStateLoss
                    // lets the transaction run after the activity state was saved, and the change
                    // is not kept if the activity is then recreated.
                    fm.beginTransaction().apply {
                        prevFragment?.let { hide(it) }
                        add(R.id.main_nav_host_container, playFragment, tag)
                        show(playFragment)
                    }.commitAllowingStateLoss()
                }
                is NavigationEvent.ToDetails -> {
                    // Popping first makes the new details screen replace the current one instead
                    // of stacking on it. Back then returns to whatever was below the old screen.
                    if (event.replaceCurrentDetailsFragment) controller.popBackStack()
                    // The cast to Parcelable throws ClassCastException for an event type that does
                    // not implement it.
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToWebNovelDetails -> {
                    if (event.replaceCurrentDetailsFragment) controller.popBackStack()
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToSearch -> {
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToMoreStories -> {
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    // launchSingleTop stops a second copy being pushed when the target is already
                    // on top. restoreState brings back state saved earlier for that destination
                    // instead of starting blank.
                    val options = navOptions {
                        launchSingleTop = true
                        restoreState = true
                    }
                    controller.navigate(event.from, bundle, options)
                }
                is NavigationEvent.ToChat -> {
                    val backStackEntry = controller.currentBackStackEntry
                    // The rebuild below is considered only when a details destination is on top;
                    // from anywhere else the plain path further down runs.
                    if (backStackEntry != null && backStackEntry.destination.id == R.id.mainNavDetails) {
                        val nd = controller.findDestination(R.id.mainNavDetails)
                        // This acts only when the graph's details node is a different object from
                        // the destination on screen but gives the same display name. The details
                        // entry is then rebuilt by popping up to and including that node. Only
                        // storyId is set on the new ToDetails, so its other fields keep their
                        // defaults.
                        if (nd != null && nd != backStackEntry.destination && nd.displayName == backStackEntry.destination.displayName) {
                            // The rebuilt details entry gets 0 as its first argument and the
                            // chat's novelId as storyId.
                            val dstNav = Bundle().apply { putParcelable("event", NavigationEvent.ToDetails(0, storyId = event.novelId)) }
                            val options = NavOptions.Builder()
                                .setLaunchSingleTop(true)
                                .setRestoreState(true)
                                .setPopUpTo(nd.id, true)
                                .build()
                            // popUpTo inclusive on the details node removes the old details entry
                            // and everything above it before the fresh one is pushed. The chat is
                            // then pushed on top using nav_chat, not event.from, so back from the
                            // chat lands on the new details screen.
                            controller.navigate(R.id.mainNavDetails, dstNav, options)
                            val chatNav = Bundle().apply { putParcelable("event", event as Parcelable) }
                            controller.navigate(R.id.nav_chat, chatNav, null)
                            return
                        }
                    }
                    // While mainNavChat is already current the event is dropped, so a chat entry
                    // is never pushed directly on top of another chat entry.
                    if (controller.currentBackStackEntry?.destination?.id != R.id.mainNavChat) {
                        val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                        controller.navigate(event.from, bundle, null)
                    }
                }
                is NavigationEvent.ToWebNovel -> {
                    val backStackEntry = controller.currentBackStackEntry
                    // Same rebuild as for ToChat, applied to the web novel details node.
                    if (backStackEntry != null && backStackEntry.destination.id == R.id.mainNavWebNovelDetails) {
                        val nd = controller.findDestination(R.id.mainNavWebNovelDetails)
                        if (nd != null && nd != backStackEntry.destination && nd.displayName == backStackEntry.destination.displayName) {
                            // Unlike the ToChat path, the current entry is popped first with
                            // saveState true, so its state is kept for a later restore. The
                            // navigate below then also pops up to the graph node.
                            controller.popBackStack(backStackEntry.destination.id, true, true)
                            // The rebuilt entry gets 0 as its first argument and the novel's
                            // novelId as storyId.
                            val dstNav = Bundle().apply { putParcelable("event", NavigationEvent.ToWebNovelDetails(0, storyId = event.novelId)) }
                            val options = NavOptions.Builder()
                                .setLaunchSingleTop(true)
                                .setRestoreState(true)
                                .setPopUpTo(nd.id, true)
                                .build()
                            controller.navigate(R.id.mainNavWebNovelDetails, dstNav, options)
                            val novelNav = Bundle().apply { putParcelable("event", event as Parcelable) }
                            // The novel screen is pushed on top using mainNavNovel, not
                            // event.from.
                            controller.navigate(R.id.mainNavNovel, novelNav, null)
                            return
                        }
                    }
                    // The event is dropped while mainNavNovel is current, the same guard ToChat
                    // uses for chat.
                    if (controller.currentBackStackEntry?.destination?.id != R.id.mainNavNovel) {
                        val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                        controller.navigate(event.from, bundle, null)
                    }
                }
                is NavigationEvent.ToNovelEnding -> {
                    // Skipped while the ending screen is current, so a repeated event does not
                    // stack a second one.
                    if (controller.currentBackStackEntry?.destination?.id != R.id.navNovelEnding) {
                        val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                        controller.navigate(event.from, bundle, null)
                    }
                }
                is NavigationEvent.ToLogin, is NavigationEvent.ToSignUp, is NavigationEvent.ToStore, is NavigationEvent.ToHome, is NavigationEvent.ToCollection, is NavigationEvent.ToEmailVerify -> {
                    // These events share one path: the event is parcelled and passed to
                    // event.from, with no check of the current destination.
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToProfileDetail, is NavigationEvent.ToAccount, is NavigationEvent.ToPassword, is NavigationEvent.ToNickSetting, is NavigationEvent.ToSetting ->
                    controller.navigate(event.from, null, null)
                is NavigationEvent.ToNotice, is NavigationEvent.ToTest -> {
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToWithdrawal, is NavigationEvent.ToTesterOption, is NavigationEvent.ToBirthSetting ->
                    controller.navigate(event.from, null, null)
                is NavigationEvent.ToComments -> {
                    // Only navigates when navComments is not already the current destination.
                    if (controller.currentBackStackEntry?.destination?.id != R.id.navComments) {
                        val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                        controller.navigate(event.from, bundle, null)
                    }
                }
                is NavigationEvent.ToReplies -> {
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }

                is NavigationEvent.ToInstantChat -> {
                    // The guard checks navInstantTest, so the event is dropped only while that
                    // destination is current.
                    if (controller.currentBackStackEntry?.destination?.id != R.id.navInstantTest) {
                        val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                        controller.navigate(event.from, bundle, null)
                    }
                }
                is NavigationEvent.ToNotification, is NavigationEvent.ToProfile, is NavigationEvent.ToRankingStories -> {
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToNotificationSetting ->
                    controller.navigate(event.from, null, null)
                is NavigationEvent.ToBackFromChat, is NavigationEvent.ToBonusTicket, is NavigationEvent.ToLink -> {}
                is NavigationEvent.ToChatEnding, is NavigationEvent.ToChatEndingStats, is NavigationEvent.ToAdultCertification, is NavigationEvent.ToStoryGameDetails, is NavigationEvent.ToStoryGamePlay, is NavigationEvent.ToStoryGameMoreStories, is NavigationEvent.ToStoryGameComments -> {
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToHistory -> {
                    // copy makes a new event, so the caller's instance keeps its own fromTab
                    // value.
                    val histEvent = event as NavigationEvent.ToHistory
                    // fromTab is forced to false here, whatever the caller set.
                    val bundle = Bundle().apply { putParcelable("event", histEvent.copy(fromTab = false)) }
                    controller.navigate(event.from, bundle, null)
                }
                is NavigationEvent.ToWebView -> {
                    val bundle = Bundle().apply { putParcelable("event", event as Parcelable) }
                    controller.navigate(event.from, bundle, null)
                }
                else -> {}
            }

            // This removal runs after every branch, including the no-op ones, except the early
            // returns in the ToChat and ToWebNovel paths. Those returns leave a visible play
            // overlay in place. A play overlay of the same entry that ToStoryGamePlay hides is kept.
            currentFragment?.takeIf {
                // Example: on entry "abc" with a visible overlay tagged "…from-abc", a
                // ToStoryGamePlay event keeps that overlay, which its branch has just hidden,
                // while a ToDetails event removes it. A visible overlay whose tag names another
                // entry is removed even for ToStoryGamePlay.
                event !is NavigationEvent.ToStoryGamePlay || it.tag?.contains(currentEntryId ?: "") != true
            }?.let {
                fm.beginTransaction().apply {
                    remove(it)
                }.commit()
            }
        }
    }



    // Maps a URI onto a fresh task stack built by NavDeepLinkBuilder, choosing the destination and
    // event from the host and path. Returns false for an unknown host or when anything inside
    // throws. A known host returns true even if its branch started nothing, as with "login"
    // without isLoginSupport or "more-stories" with another path.
    fun handleDeepLink(activity: FragmentActivity, scheme: String, isLoginSupport: Boolean, fromAnalyticsParam: String, fromChat: Boolean = true): Boolean {
        // runCatching is inline, so the return false in the else branch leaves handleDeepLink
        // directly. Exceptions from parsing or from starting activities turn into isSuccess being
        // false.
        return kotlin.runCatching {
            val linkUri = scheme.toUri()
            when (linkUri.host) {
                "stories" -> {
                    // Every slash is removed before parsing, so "/123" and "/12/3" both give 123.
                    // A missing or non-numeric path gives -1.
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    if (id < 0) {
                        // A negative id never reaches the details screen; the home tab opens
                        // instead.
                        navigateToHome(activity)
                    } else {
                        // createTaskStackBuilder builds the graph's synthetic back stack up to the
                        // destination, and startActivities launches it as a new task that replaces
                        // the current one.
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainNavDetails)
                            setArguments(Bundle().apply {
                                // fromDeepLinkGaParam is the inverse of fromChat, and fromChat defaults to
                                // true.
                                putParcelable("event", NavigationEvent.ToDetails(R.id.mainNavDetails, storyId = id, sectionGaParam = fromAnalyticsParam, fromDeepLinkGaParam = !fromChat))
                            })
                        }.createTaskStackBuilder().startActivities()
                    }
                }

                "notice" -> {
                    // Unlike "stories", the id is not checked, so -1 can reach the notice screen.
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.navNotice)
                        setArguments(Bundle().apply {
                            putParcelable("event", NavigationEvent.ToNotice(R.id.navNotice, id))
                        })
                    }.createTaskStackBuilder().startActivities()
                }

                "chat" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    if (id < 0) {
                        navigateToHome(activity)
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainNavDetails)
                            setArguments(Bundle().apply {
                                // Same details destination as "stories", but marked hasDeepLink
                                // and with no fromDeepLinkGaParam value.
                                putParcelable("event", NavigationEvent.ToDetails(R.id.mainNavDetails, storyId = id, hasDeepLink = true, sectionGaParam = fromAnalyticsParam))
                            })
                        }.createTaskStackBuilder().startActivities()
                    }
                }

                "web-novel" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    // Without a valid id this opens the web novel tab rather than the home tab.
                    if (id < 0) {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainBottomNavWebNovelTab)
                        }.createTaskStackBuilder().startActivities()
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainNavWebNovelDetails)
                            setArguments(Bundle().apply {
                                putParcelable("event", NavigationEvent.ToWebNovelDetails(R.id.mainNavWebNovelDetails, storyId = id, fromDeepLinkGaParam = !fromChat, sectionGaParam = fromAnalyticsParam))
                            })
                        }.createTaskStackBuilder().startActivities()
                    }
                }

                "comment" -> {
                    // The path is split into segments. "/42/7" gives story id 42 and targetCommentId
                    // 7, and a missing second segment leaves targetCommentId null.
                    val segments = linkUri.path?.split("/")?.filter { it.isNotEmpty() }?.toTypedArray() ?: arrayOf()
                    // Only the first segment has to be numeric; a non-numeric second segment just
                    // gives a null targetCommentId.
                    val id = segments.getOrNull(0)?.toIntOrNull() ?: -1
                    if (id < 0) {
                        navigateToHome(activity)
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainNavDetails)
                            setArguments(Bundle().apply {
                                putParcelable("event", NavigationEvent.ToDetails(R.id.mainNavDetails, storyId = id, toComments = true, targetCommentId = segments.getOrNull(1)?.toIntOrNull(), fromDeepLinkGaParam = !fromChat, sectionGaParam = fromAnalyticsParam))
                            })
                        }.createTaskStackBuilder().startActivities()
                    }
                }


                "web-novel-comment" -> {
                    val segments = linkUri.path?.split("/")?.filter { it.isNotEmpty() }?.toTypedArray() ?: arrayOf()
                    val id = segments.getOrNull(0)?.toIntOrNull() ?: -1
                    if (id < 0) {
                        navigateToHome(activity)
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainNavWebNovelDetails)
                            setArguments(Bundle().apply {
                                putParcelable("event", NavigationEvent.ToWebNovelDetails(R.id.mainNavWebNovelDetails, storyId = id, toComments = true, targetCommentId = segments.getOrNull(1)?.toIntOrNull(), fromDeepLinkGaParam = !fromChat, sectionGaParam = fromAnalyticsParam))
                            })
                        }.createTaskStackBuilder().startActivities()
                    }
                }

                "home" -> {
                    navigateToHome(activity)
                }

                "profile" -> {
                    // With isLoginSupport the login screen opens instead of the profile detail,
                    // the same switch "ticket" uses.
                    if (isLoginSupport) {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.navLogin)
                        }.createTaskStackBuilder().startActivities()
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.navProfileDetail)
                        }.createTaskStackBuilder().startActivities()
                    }
                }


                "more" -> {
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.mainNavProfile)
                    }.createTaskStackBuilder().startActivities()
                }
                "login" -> {
                    if (isLoginSupport) {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.navLogin)
                        }.createTaskStackBuilder().startActivities()
                    }
                }

                "ticket" -> {
                    if (isLoginSupport) {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.navLogin)
                        }.createTaskStackBuilder().startActivities()
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.navStore)
                        }.createTaskStackBuilder().startActivities()
                    }
                }

                "store" -> {
                    // After the slashes are removed, the rest is compared with each tab's
                    // deeplinkId. No match, including a missing path, selects StoreTab.ADS.
                    val id = linkUri.path?.replace("/", "")
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.navStore)
                        setArguments(Bundle().apply {
                            putParcelable("event", NavigationEvent.ToStore(R.id.navStore, when (id) {
                                StoreTab.COIN.deeplinkId -> StoreTab.COIN
                                StoreTab.PACKAGE.deeplinkId -> StoreTab.PACKAGE
                                else -> StoreTab.ADS
                            }))
                        })
                    }.createTaskStackBuilder().startActivities()
                }

                "notification" -> {
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.navNotification)
                    }.createTaskStackBuilder().startActivities()
                }

                "storage" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.mainBottomNavHistory)
                        // setDestination replaces any destinations set before it and
                        // addDestination appends, so this order gives the history tab with the
                        // collection screen above it. The id is passed on even when it is -1.
                        addDestination(R.id.navCollection, Bundle().apply {
                            putParcelable("event", NavigationEvent.ToCollection(R.id.navCollection, id, CollectionPageType.DEFAULT))
                        })
                    }.createTaskStackBuilder().startActivities()
                }

                "pushSetting" -> {
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.navSettingNotification)
                    }.createTaskStackBuilder().startActivities()
                }


                "more-stories" -> {
                    // Only the "web-contest-winners" path opens a screen; any other path leaves
                    // this branch without navigating, and the call still returns true.
                    when (linkUri.path?.replace("/", "")) {
                        "web-contest-winners" -> {
                            NavDeepLinkBuilder(activity)
                                .apply {
                                    setGraph(R.xml.main_nav_graph)
                                    setDestination(R.id.navMoreStories)
                                    setArguments(
                                        Bundle().apply {
                                            putParcelable(
                                                "event",
                                                NavigationEvent.ToMoreStories(
                                                    from = R.id.navMoreStories,
                                                    sectionId = HomeListSection.WebContestWinner.sectionId,
                                                    title = activity.getString(R.string.home_screen_label_section_wwwnovel),
                                                    analyticsSectionParam = ScreenCoverConfig.HOME_MAIN_TAB_WEB_CONTEST_WINNER_SECTION.sectionGaParam
                                                )
                                            )
                                        }
                                    )
                                }
                                .createTaskStackBuilder()
                                .startActivities()
                        }
                    }
                }

                "story-game" -> {
                    val id = linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1
                    if (id < 0) {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainBottomNavStoryGame)
                        }.createTaskStackBuilder().startActivities()
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.navStoryGameDetails)
                            setArguments(Bundle().apply {
                                // The query gets a "?" in front again: "…story-game/5?a=1" gives
                                // storyId 5 and queryParams "?a=1". A missing or blank query gives
                                // null.
                                putParcelable("event", NavigationEvent.ToStoryGameDetails(from = R.id.navStoryGameDetails, storyId = id, queryParams = linkUri.query?.takeIf { it.isNotBlank() }?.let { "?${linkUri.query}" }))
                            })
                        }.createTaskStackBuilder().startActivities()
                    }
                }

                "myStory" -> {
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.mainBottomNavHistory)
                    }.createTaskStackBuilder().startActivities()
                }

                "interactive" -> {
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.mainBottomNavNovelTab)
                    }.createTaskStackBuilder().startActivities()
                }

                "setting" -> {
                    NavDeepLinkBuilder(activity).apply {
                        setGraph(R.xml.main_nav_graph)
                        setDestination(R.id.navSetting)
                    }.createTaskStackBuilder().startActivities()
                }
                "play-web-novel" -> {
                    // Like "web-novel" but marked hasDeepLink; an invalid id goes to home, not to
                    // the web novel tab.
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    if (id < 0) {
                        navigateToHome(activity)
                    } else {
                        NavDeepLinkBuilder(activity).apply {
                            setGraph(R.xml.main_nav_graph)
                            setDestination(R.id.mainNavWebNovelDetails)
                            setArguments(Bundle().apply {
                                putParcelable("event", NavigationEvent.ToWebNovelDetails(R.id.mainNavWebNovelDetails, storyId = id, hasDeepLink = true, sectionGaParam = fromAnalyticsParam))
                            })
                        }.createTaskStackBuilder().startActivities()
                    }
                }
                else -> {
                    return false
                }
            }
        }.isSuccess
    }

    // Counterpart of handleDeepLink for a running screen: the same URI parsing feeds navigateTo,
    // so screens are pushed onto the current back stack instead of starting a new task. Ids are
    // not checked, so an unparsable id reaches the destination as -1. A handled host returns true
    // even with a null controller, since navigateTo then simply returns.
    fun navigateByDeepLink(controller: NavController?, scheme: String, fromAnalyticsParam: String, isLoginSupport: Boolean): Boolean {
        return kotlin.runCatching {
            val linkUri = scheme.toUri()
            when (linkUri.host) {
                "stories" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    navigateTo(controller, NavigationEvent.ToDetails(R.id.mainNavDetails, storyId = id, sectionGaParam = fromAnalyticsParam))
                }

                "notice" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    navigateTo(controller, NavigationEvent.ToNotice(R.id.navNotice, id))
                }

                "chat" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    navigateTo(controller, NavigationEvent.ToDetails(R.id.mainNavDetails, storyId = id, hasDeepLink = true, sectionGaParam = fromAnalyticsParam))
                }

                "web-novel" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    navigateTo(controller, NavigationEvent.ToWebNovelDetails(R.id.mainNavWebNovelDetails, storyId = id, sectionGaParam = fromAnalyticsParam))
                }

                "comment" -> {
                    val segments = linkUri.path?.split("/")?.filter { it.isNotEmpty() }?.toTypedArray() ?: arrayOf()
                    val id = segments.getOrNull(0)?.toIntOrNull() ?: -1
                    // Unlike handleDeepLink, comment links here set neither sectionGaParam nor
                    // fromDeepLinkGaParam.
                    navigateTo(controller, NavigationEvent.ToDetails(R.id.mainNavDetails, storyId = id, toComments = true, targetCommentId = segments.getOrNull(1)?.toIntOrNull()))
                }

                "web-novel-comment" -> {
                    val segments = linkUri.path?.split("/")?.filter { it.isNotEmpty() }?.toTypedArray() ?: arrayOf()
                    val id = segments.getOrNull(0)?.toIntOrNull() ?: -1
                    navigateTo(controller, NavigationEvent.ToWebNovelDetails(R.id.mainNavWebNovelDetails, storyId = id, toComments = true, targetCommentId = segments.getOrNull(1)?.toIntOrNull()))
                }

                "home" -> {
                    BottomNavigationView.NavigationDestination.entries.firstOrNull { it.isHome() }?.let {
                        // Pops back to the home tab entry and keeps it. popBackStack returns false
                        // when home is not on the back stack, and only then is the current screen
                        // closed instead. With a null controller neither call happens.
                        if (controller?.popBackStack(it.itemId, false, false) == false) {
                            // Inside this object this resolves to the member extension, which may
                            // close a play overlay rather than navigate up.
                            controller.navigateWithArgs(null)
                        }
                    }
                }

                "profile" -> {
                    if (isLoginSupport) {
                        navigateTo(controller, NavigationEvent.ToLogin(R.id.navLogin, false))
                    } else {
                        navigateTo(controller, NavigationEvent.ToProfileDetail(R.id.navProfileDetail))
                    }
                }

                "more" -> {
                    navigateTo(controller, NavigationEvent.ToProfile(R.id.mainNavProfile))
                }
                "login" -> {
                    if (isLoginSupport) {
                        navigateTo(controller, NavigationEvent.ToLogin(R.id.navLogin, false))
                    }
                }
                "story" -> {
                    // The "story" host is handled only in this function and builds the same event
                    // as "stories".
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    navigateTo(controller, NavigationEvent.ToDetails(R.id.mainNavDetails, storyId = id, sectionGaParam = fromAnalyticsParam))
                }


                "ticket" -> {
                    if (isLoginSupport) {
                        navigateTo(controller, NavigationEvent.ToLogin(R.id.navLogin, false))
                    } else {
                        navigateTo(controller, NavigationEvent.ToStore(R.id.navStore))
                    }
                }

                "store" -> {
                    val id = linkUri.path?.replace("/", "")
                    navigateTo(controller, NavigationEvent.ToStore(R.id.navStore, when (id) {
                        StoreTab.COIN.deeplinkId -> StoreTab.COIN
                        StoreTab.PACKAGE.deeplinkId -> StoreTab.PACKAGE
                        else -> StoreTab.ADS
                    }))
                }

                "notification" -> {
                    // fromAnalyticsParam is forwarded to the notification event, and the third
                    // argument is null.
                    navigateTo(controller, NavigationEvent.ToNotification(R.id.navNotification, fromAnalyticsParam, null))
                }

                "storage" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    navigateTo(controller, NavigationEvent.ToCollection(R.id.navCollection, id, CollectionPageType.DEFAULT))
                }

                "pushSetting" -> {
                    navigateTo(controller, NavigationEvent.ToNotificationSetting(R.id.navSettingNotification))
                }


                "more-stories" -> {
                    when (linkUri.path?.replace("/", "")) {
                        "web-contest-winners" -> {
                            // The title is read through the controller's context; with no
                            // controller it becomes an empty string, and navigateTo then does
                            // nothing anyway.
                            navigateTo(
                                controller,
                                NavigationEvent.ToMoreStories(
                                    from = R.id.navMoreStories,
                                    sectionId = HomeListSection.WebContestWinner.sectionId,
                                    title = controller?.context?.getString(R.string.home_screen_label_section_wwwnovel).orEmpty(),
                                    analyticsSectionParam = ScreenCoverConfig.HOME_MAIN_TAB_WEB_CONTEST_WINNER_SECTION.sectionGaParam
                                )
                            )
                        }
                    }
                }

                "story-game" -> {
                    val id = linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1
                    // Builds the same "?"-prefixed query string that handleDeepLink builds for
                    // this host.
                    val deepLinkQueryString = linkUri.query?.takeIf { it.isNotBlank() }?.let { "?${linkUri.query}" }
                    navigateTo(controller, NavigationEvent.ToStoryGameDetails(from = R.id.navStoryGameDetails, storyId = id, queryParams = deepLinkQueryString))
                }

                "myStory" -> {
                    navigateTo(controller, NavigationEvent.ToHistory(R.id.navCollection, false))
                }

                "play-web-novel" -> {
                    val id = (linkUri.path?.replace("/", "")?.toIntOrNull() ?: -1)
                    navigateTo(controller, NavigationEvent.ToWebNovelDetails(R.id.mainNavWebNovelDetails, sectionGaParam = fromAnalyticsParam, storyId = id, hasDeepLink = true))
                }
                "setting" -> {
                    navigateTo(controller, NavigationEvent.ToSetting(R.id.navSetting))
                }

                else -> {
                    // Hosts handled only by handleDeepLink, such as "interactive", also end here
                    // with false.
                    return false
                }
            }
        }.isSuccess
    }

    // Offers the link as plain text through the system share chooser. From API 24 on, the chooser
    // is told to leave out each activity that matches the send intent and whose lowercased package
    // name contains a fixed substring. On older versions nothing is excluded.
    fun shareLink(activity: Activity, link: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
        sharingIntent.type = "text/plain"
        // A null title lets the system use its default chooser title.
        val shareIntent = Intent.createChooser(sharingIntent, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(
                Intent.EXTRA_EXCLUDE_COMPONENTS,
                activity
                    .packageManager
                    .queryIntentActivities(sharingIntent, 0)
                    .mapNotNull {
                        // queryIntentActivities with no flags lists the activities that accept the
                        // plain-text send intent. Only those whose package name matches become
                        // ComponentNames; the rest map to null and are dropped.
                        when (it.activityInfo.packageName.lowercase()
                            .contains("kakao")
                        ) {
                            true -> ComponentName(it.activityInfo.packageName, it.activityInfo.name)
                            false -> null
                        }
                    }
                    .toTypedArray()
            )
        }
        // The chooser is started rather than sharingIntent itself, so the exclusion list takes
        // effect.
        activity.startActivity(shareIntent)
    }
}
