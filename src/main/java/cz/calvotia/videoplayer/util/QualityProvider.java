/*
 * Declares how to read the current, mobile and Wi-Fi quality settings and how to save one.
 * QualityType maps each quality level to its string value.
 */
package cz.calvotia.videoplayer.util;

public interface QualityProvider {
  String getCurrentQuality();
  QualityType getMobileQuality();
  QualityType getWifiQuality();
  void saveQuality(String quality);


  public  enum QualityType {

   HIGHEST("max1080p"),
   MEDIUM("max576p"),
   LOW("max288p"),
   LOWEST("144p1");

    private final String value;

    private QualityType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    /**
     * Reverses getValue: an unknown string throws NumberFormatException, and null throws
     * NullPointerException from the string switch.
     */
    public static QualityType cast(String type) {
      switch (type) {
        case "max1080p":
          return HIGHEST;
        case "max576p":
          return MEDIUM;
        case "max288p":
          return LOW;
        case "144p1":
          return LOWEST;
      }
      throw new NumberFormatException();
    }

  }


}
