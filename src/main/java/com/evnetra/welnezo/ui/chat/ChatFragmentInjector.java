/*
 * Injection entry that receives the ChatFragment instance itself at attach time.
 */
package com.evnetra.welnezo.ui.chat;

public interface ChatFragmentInjector {
    void injectChatFragment(ChatFragment chatFragment);
}
