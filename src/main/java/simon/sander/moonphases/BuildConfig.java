package simon.sander.moonphases;

import com.quavitia.moonphases.MarketType;

public final class BuildConfig {
  public static final String APPLICATION_ID = "simon.sander.moonphases";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleFree";
  public static final int VERSION_CODE = 76;
  public static final String VERSION_NAME = "2.6.9";
  public static final MarketType MARKET_TYPE = MarketType.GooglePlay;
  public static final boolean IS_FREE = true;
  // Fields from build type: release
  public static final boolean DEBUG = false;
  // Fields from product flavor: google
  public static final String FLAVOR_market = "google";
  // Fields from product flavor: free
  public static final String FLAVOR_version = "free";
}
