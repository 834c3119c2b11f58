package provider;

/**
 * A screen that needs the location and watches its providers with a LocationProviderWatcher.
 */
public interface LocationProviderListener {
}
