/*
 * Plays one YouTube video full screen inside a WebView. onCreate hides the title and status bars
 * and inflates the view binding. When the launching intent is present, it reads the video id
 * extra, enables JavaScript and gesture-free media playback, and loads an HTML page built from
 * htmlTemplate with that id inserted. The page pulls in the YouTube IFrame player API, creates a
 * player that fills the whole page, and starts playback once the player reports ready. The
 * WebView's state is written into the activity's saved-state bundle and read back from it when the
 * activity is recreated.
 */
package cz.valnovia.sport.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cz.valnovia.sport.databinding.ActivityYoutubeBinding;

public class YoutubeActivity extends AppCompatActivity {

    /**
     * Intent extra key under which callers pass the video id to this activity.
     */
    public static final String VIDEO_ID_ARG = "VIDEO_ID";
    /**
     * HTML page loaded into the WebView, with every occurrence of the token CUSTOM_ID replaced by
     * the video id before loading. The script calls playVideo from its onReady handler, so
     * playback starts even though the autoplay player variable is 0.
     */
    private final String htmlTemplate = "<!DOCTYPE html>\n" +
            "<html>\n" +
            " <style type=\"text/css\">\n" +
            "        html, body {\n" +
            "            height: 100%;\n" +
            "            width: 100%;\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "            background-color: #000000;\n" +
            "            overflow: hidden;\n" +
            "            position: fixed;\n" +
            "        }\n" +
            "    </style>\n" +
            "<body>\n" +
            "\n" +
            " <div id=\"player\"></div>\n" +
            "<script>\n" +
            "       var tag = document.createElement('script');\n" +
            "       tag.src = \"https://www.youtube.com/player_api\";\n" +
            "       var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
            "       firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
            "       var player;\n" +
            "       function onYouTubePlayerAPIReady() {\n" +
            "            player = new YT.Player('player', {\n" +
            "                    height: '100%',\n" +
            "                    width: '100%',\n" +
            "                    videoId: 'CUSTOM_ID',\n" +
            "                    events: {\n" +
            "                       'onReady': onPlayerReady,\n" +
            "                       'onStateChange': onPlayerStateChange\n" +
            "                  },\n" +
            "                  playerVars: {\n" +
            "                        'autoplay': 0,\n" +
            "                        'showinfo': 1,\n" +
            "                        'controls': 1\n" +
            "                                }\n" +
            "                            });\n" +
            "                        }\n" +
            "                        function onPlayerReady(event) {\n" +
            "                            event.target.playVideo();\n" +
            "\n" +
            "                        }\n" +
            "\n" +
            "                        var done = false;\n" +
            "                        function onPlayerStateChange(event) {\n" +
            "                            if (event.data == YT.PlayerState.PLAYING && !done) {\n" +
            "                                done = true;\n" +
            "                            }\n" +
            "                        }\n" +
            "                        function stopVideo() {\n" +
            "                            player.stopVideo();\n" +
            "                        }\n" +
            "                    </script> \n" +
            "\n" +
            "</body>\n" +
            "</html>";
    private ActivityYoutubeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this call comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityYoutubeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        if (getIntent() != null) {
            // The extra must be present, because String.replace with a null replacement throws
            // NullPointerException.
            String id = getIntent().getStringExtra(VIDEO_ID_ARG);
            // Without this, the playVideo call made from the page's onReady handler would not
            // start media until the user taps.
            binding.webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
            binding.webview.getSettings().setJavaScriptEnabled(true);
            binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The YouTube base URL gives the inline page that origin for the embedded player. The
            // last argument, the history URL, is null.
            binding.webview.loadDataWithBaseURL("https://www.youtube.com/",
                    htmlTemplate.replace("CUSTOM_ID", id),
                    "text/html",
                    "utf-8", null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's state into the same bundle so that onRestoreInstanceState can hand
        // it back after recreation.
        binding.webview.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        binding.webview.restoreState(savedInstanceState);
    }
}
