/*
 * Maps between video quality levels and the strings stored in settings. getValue gives each
 * level's string, and cast turns a stored string back into a level. As a result, cast(getValue())
 * returns the same level for all four constants.
 */
package cz.valnovia.sport.data;

public enum QualityType {

    HIGH, LOW, MEDIUM, HIGHEST;

    /**
     * Unknown strings fall back to HIGHEST. A null value throws NullPointerException from the
     * string switch.
     */
    public static QualityType cast(String value) {
        switch (value) {
            case "max288dp":
                return LOW;
            case "144p":
            case "max288p":
                return LOW;
            case "max576p":
                return MEDIUM;
            case "max720p":
                return HIGH;
            case "max1080p":
                return HIGHEST;
            default:
                return HIGHEST;
        }
    }

    public String getValue() {
        switch (this) {
            case LOW:
                return "max288p";
            case MEDIUM:
                return "max576p";
            case HIGH:
                return "max720p";
            case HIGHEST:
                return "max1080p";
        }
        return "max1080p";
    }
}
