package net.solratra.cb123;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "net.solratra.cb123";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "develop";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.4";
  public static final boolean IS_LOG = true;
  public static final boolean ENCRYPT_HTTP_PARAM = true;
  public static final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";
  public static final String ENCRYPT_OFFSET = "12345678";
  public static final String CB123_HOST = "https://api-server.example";
  public static final String API_PATH = "/cb123api/";
  public static final int API_PORT = 443;
  public static final String VERSIONCODE = "1";
  public static final String VERSIONCODE_2 = "2";
  public static final String VERSIONCODE_3 = "3";
}
