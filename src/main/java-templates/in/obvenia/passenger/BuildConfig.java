package in.obvenia.passenger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.obvenia.passenger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "master";
  public static final int VERSION_CODE = ${app.versionCode};
  public static final String VERSION_NAME = "${app.versionName}";
  public static final String BASE_URL_WS = "${app.baseUrlWs}";
  public static final String BASE_URL = "${app.baseUrl}";
}
