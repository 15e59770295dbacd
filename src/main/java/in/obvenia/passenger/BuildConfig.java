package in.obvenia.passenger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.obvenia.passenger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "master";
  public static final int VERSION_CODE = 1071003;
  public static final String VERSION_NAME = "1.71.3";
  public static final String BASE_URL_WS = "ws://api.passenger.example/ws";
  public static final String BASE_URL = "https://api.passenger.example";
}
