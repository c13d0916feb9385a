/*
 * An item that can report whether it has Nielsen metadata, expose its Nielsen and AdScript
 * metadata, and have its main content metadata replaced.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

public interface NielsenTrackableItem {

    boolean hasMetadata();
    NielsenMetadata getMetadata();

    AdScriptMetadata getAdScriptMetadata();

    NielsenContentMetadata getMainMetadata();

    void setMainMetadata(NielsenContentMetadata metadata);

}
