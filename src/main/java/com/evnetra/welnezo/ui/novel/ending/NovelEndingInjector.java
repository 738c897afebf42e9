package com.evnetra.welnezo.ui.novel.ending;

/**
 * Component entry point that injects the novel ending fragment.
 */
public interface NovelEndingInjector {
  /**
   * Invoked at most once per fragment, guarded by the injected flag.
   */
  void inject();
}
