/*
 * Implemented by the holding activity; none of the calls takes an argument or returns a value.
 */
package cz.calvotia.videoplayer.ui;

/**
 * The activity that holds the video: the controller asks it to close, to go on as audio, or tells it the video ended.
 */
public interface VideoHolderParent {
    void closeVideo();

    void switchToAudio();

    void onVideoFinished();
}
