package eu.inmite.prj.ct.ct4.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "eu.inmite.prj.ct.ct4.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodApi";
  public static final int VERSION_CODE = 26041700;
  public static final String VERSION_NAME = "3.1.3";
  public static final String ADSCRIPT_ID = "YOUR_ADSCRIPT_ID";
  public static final String FLAVOR_NAME = "production";
  public static final String MAIN_SECTION_ID = "154";
  public static final int MEDIA_TAG_ID = 9;
  public static final String NIELSEN_APP_ID = "YOUR_NIELSEN_APP_ID";
  public static final boolean NIELSEN_DEBUG = false;
  public static final String ONE_TRUST_ID = "YOUR_ONE_TRUST_ID";
  public static final String SHARE_URL = "https://sport.broadcaster.example/";
}
