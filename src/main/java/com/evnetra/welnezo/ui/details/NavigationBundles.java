/*
 * Static helpers over platform navigation, package and back-handling calls. Most getters read a
 * typed Parcelable stored under the key "event", choosing the NavigationEvent subtype by class.
 * getStoreTab reads "paramStoreTab" instead. Getters return Object, so callers cast the result,
 * and get null when the key is absent. The remaining helpers build package query flags, probe for
 * an installed package, cast to a back callback and register one.
 */
package com.evnetra.welnezo.ui.details;

import com.evnetra.welnezo.navigation.NavigationEvent;

public final class NavigationBundles {

    public static Object getStoreTab(android.os.Bundle bundle) {
        return bundle.getParcelable("paramStoreTab", com.evnetra.welnezo.model.StoreTab.class);
    }

    public static Object getToSearchEvent(android.os.Bundle bundle) {
        return bundle.getParcelable("event", NavigationEvent.ToSearch.class);
    }

    public static Object getToDetailsEvent(android.os.Bundle bundle) {
        return bundle.getParcelable("event", NavigationEvent.ToDetails.class);
    }

    public static Object getToEmailVerifyEvent(android.os.Bundle bundle) {
        return bundle.getParcelable("event", NavigationEvent.ToEmailVerify.class);
    }

    public static Object getToNoticeEvent(android.os.Bundle bundle) {
        return bundle.getParcelable("event", NavigationEvent.ToNotice.class);
    }

    public static Object getToNotificationEvent(android.os.Bundle bundle) {
        return bundle.getParcelable("event", NavigationEvent.ToNotification.class);
    }

    public static Object getToRankingStoriesEvent(android.os.Bundle bundle) {
        return bundle.getParcelable("event", NavigationEvent.ToRankingStories.class);
    }

    public static Object getToNovelEndingEvent(android.os.Bundle bundle) { return bundle.getParcelable("event", NavigationEvent.ToNovelEnding.class); }

    public static Object getToWebNovelEvent(android.os.Bundle bundle) { return bundle.getParcelable("event", NavigationEvent.ToWebNovel.class); }

    /**
     * Plain cast: any object that is not an OnBackInvokedCallback throws ClassCastException here.
     */
    public static android.window.OnBackInvokedCallback toBackCallback(Object obj) {
        return (android.window.OnBackInvokedCallback) obj;
    }

    public static Object getToStoreEvent(android.os.Bundle bundle) {
        return bundle.getParcelable("event", NavigationEvent.ToStore.class);
    }

    public static android.content.pm.PackageManager.PackageInfoFlags packageInfoFlags() {
        // Zero flags request package info with no optional sections.
        return android.content.pm.PackageManager.PackageInfoFlags.of(0);
    }

    public static void requirePackageInfo(android.content.pm.PackageManager pm, String packageName,
                                          android.content.pm.PackageManager.PackageInfoFlags flags)
            throws android.content.pm.PackageManager.NameNotFoundException {
        // The returned info is discarded; the call matters only because it throws
        // NameNotFoundException when the package cannot be found.
        pm.getPackageInfo(packageName, flags);
    }

    public static android.content.pm.PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        // GET_META_DATA makes the returned application info include its meta-data bundle.
        return android.content.pm.PackageManager.ApplicationInfoFlags.of(android.content.pm.PackageManager.GET_META_DATA);
    }

    public static Object getParcelableEvent(android.os.Bundle bundle, Class<?> clazz) {
        // The generic form of the typed getters: the caller chooses the expected class for the
        // "event" key.
        return bundle.getParcelable("event", clazz);
    }

    public static void registerBackCallback(android.window.OnBackInvokedDispatcher dispatcher,
                                            android.window.OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY places this callback ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(
                android.window.OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
