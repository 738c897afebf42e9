/*
 * Cast target for the generated component; its one method injects the fragment.
 */
package com.evnetra.welnezo.ui.ranking;

public interface RankingFragmentEntryPoint {

    void injectRankingStories();
}
