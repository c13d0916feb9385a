/*
 * Contract for saving, reading and removing a playback time and a total length, each keyed by a
 * movie id string.
 */
package cz.calvotia.videoplayer.util;

public interface PositionCachable {

    void saveTimeForMovie(String id, int time);

    void saveTotalLengthForMovie(String id, int time);

    int getTimeForMovie(String id);

    int getTotalLengthForMovie(String id);

    void removeMovieTimeInfo(String id);

    void removeTotalLength(String id);
}
