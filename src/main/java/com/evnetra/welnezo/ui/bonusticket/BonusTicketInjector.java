/*
 * Injection hook that BaseBonusTicketFragment.inject() calls once per fragment.
 */
package com.evnetra.welnezo.ui.bonusticket;

public interface BonusTicketInjector {
    void injectBonusTicket();
}
