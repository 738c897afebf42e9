/*
 * Injection call the Hilt base makes once through its component.
 */
package com.evnetra.welnezo.ui.notification;

public interface NotificationInjector {
    void injectNotification();
}
