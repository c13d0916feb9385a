/*
 * Lists three cast device statuses: UNKNOWN, GONE_CAST and FINISHED_CAST.
 */
package cz.calvotia.videoplayer.cast;

public enum DeviceStatusType{
    UNKNOWN, GONE_CAST, FINISHED_CAST
}
