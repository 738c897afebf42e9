/*
 * Reads each flag straight from the FirebaseRemoteConfig singleton on every call, with no local
 * caching, so results reflect the values last activated. Boolean flags use either getBoolean or a
 * string compared to exactly "true"; JSON payloads are parsed with a freshly built Moshi instance,
 * and null is returned when parsing throws. fetchRemoteConfig starts the fetch and hands
 * completion to RemoteConfigFetchListener, which activates on success and then invokes the
 * caller's callback.
 */
package com.evnetra.welnezo.data.source.remote

import com.google.android.gms.tasks.Task
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Types
import com.evnetra.welnezo.data.dto.OnBoardingGlobalJson
import com.evnetra.welnezo.data.dto.PlayerReportMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class RemoteConfigSourceImpl : RemoteConfigSource {
    override fun isMembershipAdSuggested(chapterId: Int): Boolean {
        val remoteConfig =
            FirebaseRemoteConfig.getInstance()
        val userCounts =
            remoteConfig.getString("suggest_membership_ad_counts").trim()
        // A blank value means every chapter qualifies; otherwise only listed ones do. Items must
        // be bare integers: "3,7" gives chapter 7 true and chapter 5 false, while any non-numeric
        // item throws NumberFormatException.
        if (userCounts.isNotBlank()) {
            val list = userCounts.split(",").map { it.toInt() }
            return list.toTypedArray().contains(chapterId)
        }
        return true
    }

    override fun getPlayerReportMessages(): List<PlayerReportMessage>? {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Parses a JSON array of PlayerReportMessage; any exception from the adapter or parsing is
        // logged and turns into null.
        return try {
            moshi.adapter<List<PlayerReportMessage>>(
                Types.newParameterizedType(
                    List::class.java,
                    PlayerReportMessage::class.java
                )
            ).fromJson(remoteConfig.getString("player_report_message"))
        } catch (e: Exception) {
            Timber.e("getPlayerReportMessages Exception : $e")
            null
        }

    }

    override fun isAdultTabVisibleForUnauthenticatedUsers(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return remoteConfig.getBoolean("is_adult_tab_visible_for_unauthenticated_users")
    }

    override fun isAdmobBlockWithoutInitialization(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return remoteConfig.getBoolean("android_temp_enable_admob_block_without_initialization")
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchRemoteConfig(onFetched: () -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Dev builds fetch without a minimum interval; other builds fetch and activate
        val task: Task<*> = if ("prod".endsWith("dev")) {
            // fetch alone does not activate; activation happens in the listener, and only on
            // success.
            remoteConfig.fetch(0L)
        } else {
            remoteConfig.fetchAndActivate()
        }
        (task as Task<Any?>).addOnCompleteListener(RemoteConfigFetchListener(remoteConfig, onFetched))
    }

    override fun isAdmobEnabledForStory(id: Int): Boolean {
        val remoteConfig =
            FirebaseRemoteConfig.getInstance()
        // The key is built per story, so id 12 reads "admob_enabled_story_12"; only the exact
        // string "true" enables it.
        return remoteConfig.getString("admob_enabled_story_$id") == "true"
    }

    override fun getOnBoardingGlobal(): OnBoardingGlobalJson? {
        val remoteConfig =
            FirebaseRemoteConfig.getInstance()
        val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return try {
            // Parses the whole onboarding object from one key; any parse failure is logged and
            // null returned.
            moshi.adapter(OnBoardingGlobalJson::class.java)
                .fromJson(remoteConfig.getString("onboarding_stories_v2"))
        } catch (e: Exception) {
            Timber.e("getOnBoardingGlobal Exception : $e")
            null
        }
    }

    override fun isFinalEndingArrivalInfoShown(): Boolean {
        val remoteConfig =
            FirebaseRemoteConfig.getInstance()
        // A plain string comparison, so values like "TRUE" or "1" count as false.
        return remoteConfig.getString("show_final_ending_arrival_info") == "true"
    }

    override fun isStoryListAdEnabled(): Boolean {
        val remoteConfig =
            FirebaseRemoteConfig.getInstance()
        return remoteConfig.getBoolean("story_list_ad")
    }

    override fun isOnboardingStoryShown(): Boolean {
        val remoteConfig =
            FirebaseRemoteConfig.getInstance()
        // Likewise only the exact string "true" shows the onboarding story.
        return remoteConfig.getString("show_onboarding_story") == "true"
    }
}
