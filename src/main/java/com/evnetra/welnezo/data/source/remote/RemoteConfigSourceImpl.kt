package com.evnetra.welnezo.data.source.remote

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.FirebaseExecutors
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evnetra.welnezo.data.dto.OnBoardingGlobalJson
import com.evnetra.welnezo.data.dto.PlayerReportMessage
import hd.d_2
import timber.log.Timber

class RemoteConfigSourceImpl : RemoteConfigSource {
    override fun isMembershipAdSuggested(chapterId: Int): Boolean {
        val remoteConfig =
            d_2.f()
        val userCounts =
            remoteConfig.g("suggest_membership_ad_counts").trim()
        // Blank means every chapter qualifies. Only the whole string is trimmed, so "3,5,7" parses
        // but "3, 5" or a trailing comma throws NumberFormatException. With "3,5,7", chapter 5
        // gives true and chapter 4 false.
        if (userCounts.isNotBlank()) {
            val list = userCounts.split(",").map { it.toInt() }
            return list.toTypedArray().contains(chapterId)
        }
        return true
    }

    override fun getPlayerReportMessages(): List<PlayerReportMessage>? {
        val remoteConfig = d_2.f()
        val moshi =
            Moshi.Builder().add(oe.b_2()).build()
        // Malformed JSON is logged and returned as null, the same result as a JSON null value.
        return try {
            moshi.adapter<List<PlayerReportMessage>>(
                Types.newParameterizedType(
                    List::class.java,
                    PlayerReportMessage::class.java
                )
            ).fromJson(remoteConfig.g("player_report_message"))
        } catch (e: Exception) {
            Timber.c("getPlayerReportMessages Exception : $e")
            null
        }

    }

    override fun isAdultTabVisibleForUnauthenticatedUsers(): Boolean {
        val remoteConfig = d_2.f()
        return remoteConfig.d("is_adult_tab_visible_for_unauthenticated_users")
    }

    override fun isAdmobBlockWithoutInitialization(): Boolean {
        val remoteConfig = d_2.f()
        return remoteConfig.d("android_temp_enable_admob_block_without_initialization")
    }

    /**
     * The cast lets one listener type serve both branches; the listener never reads the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fetchRemoteConfig(onFetched: () -> Unit) {
        val remoteConfig = d_2.f()

        // Dev builds fetch without a minimum interval; other builds fetch and activate
        val task: Task<*> = if ("prod".endsWith("dev")) {
            remoteConfig.f.a(0L)
                .onSuccessTask(FirebaseExecutors.a()) { Tasks.forResult<Void?>(null) }
        } else {
            remoteConfig.b()
        }
        (task as Task<Any?>).addOnCompleteListener(RemoteConfigFetchListener(remoteConfig, onFetched))
    }

    override fun isAdmobEnabledForStory(id: Int): Boolean {
        val remoteConfig =
            d_2.f()
        // Exact, case-sensitive match: for id 12 the key is admob_enabled_story_12, and only
        // "true" enables it.
        return remoteConfig.g("admob_enabled_story_$id") == "true"
    }

    override fun getOnBoardingGlobal(): OnBoardingGlobalJson? {
        val remoteConfig =
            d_2.f()
        val moshi =
            Moshi.Builder().add(oe.b_2()).build()
        return try {
            moshi.adapter(OnBoardingGlobalJson::class.java)
                .fromJson(remoteConfig.g("onboarding_stories_v2"))
        } catch (e: Exception) {
            Timber.c("getOnBoardingGlobal Exception : $e")
            null
        }
    }

    override fun isFinalEndingArrivalInfoShown(): Boolean {
        val remoteConfig =
            d_2.f()
        // Anything other than exactly "true", including "TRUE" or " true", reads as false.
        return remoteConfig.g("show_final_ending_arrival_info") == "true"
    }

    override fun isStoryListAdEnabled(): Boolean {
        val remoteConfig =
            d_2.f()
        return remoteConfig.d("story_list_ad")
    }

    override fun isOnboardingStoryShown(): Boolean {
        val remoteConfig =
            d_2.f()
        return remoteConfig.g("show_onboarding_story") == "true"
    }
}
