/*
 * Criteria naming one target quality string. Instances act as value objects whose equality and
 * hash depend only on that string, so criteria built from equal strings match in maps and sets,
 * and two built with null are equal.
 */
package cz.calvotia.videoplayer.playback;

public class QualityPlaybackSourceCriteria implements  PlaybackSourceCriteria {

    /** Target quality string. */
    private String quality;

    public QualityPlaybackSourceCriteria(String quality) {
        this.quality = quality;
    }

    public String getQuality() {
        return quality;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("QualityPlaybackSourceCriteria{");
        sb.append("quality='").append(quality).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The exact class check means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass())
            return false;

        QualityPlaybackSourceCriteria that = (QualityPlaybackSourceCriteria) o;

        if (quality != null ? !quality.equals(that.quality) : that.quality != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null quality hashes to 0, consistent with equals treating two null qualities as equal.
        return quality != null ? quality.hashCode() : 0;
    }
}
