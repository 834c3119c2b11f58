package provider;

/**
 * Stand-in for the Alipay SDK's data provider type that ApiUrls.getProvider returns.
 */
public interface DataProvider {
}
