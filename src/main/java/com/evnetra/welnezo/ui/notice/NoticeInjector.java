/*
 * Single injection call reached by casting the fragment's component.
 */
package com.evnetra.welnezo.ui.notice;

public interface NoticeInjector {
    void injectNotice();
}
