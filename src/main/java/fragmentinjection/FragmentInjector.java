package fragmentinjection;

/**
 * The fragment component is cast to this to inject a fragment that needs no fields.
 */
public interface FragmentInjector {
    void injectFragment();
}
