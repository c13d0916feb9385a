/*
 * Shows an article page in a WebView, taking its id, title and URL from navigation arguments. The
 * toolbar's title is replaced with the article title. Links open inside the same WebView. A
 * back-press callback steps back through the page history before leaving the screen.
 */
package cz.valnovia.sport.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import cz.valnovia.sport.R;
import cz.valnovia.sport.utils.Utils;

import java.util.Objects;

public class WebArticleFragment extends BackFragment {

    private String id, title, url;

    private WebView webView;

    public WebArticleFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_web_article, container, false);

        webView = root.findViewById(R.id.webview);


        // Each argument is read separately from the same Bundle through the generated Args class.
        id = WebArticleFragmentArgs.fromBundle(getArguments()).getId();
        title = WebArticleFragmentArgs.fromBundle(getArguments()).getTitle();
        url = WebArticleFragmentArgs.fromBundle(getArguments()).getUrl();


        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);

        toolbar.removeView(toolbar.findViewById(R.id.title));

        toolbar.addView(Utils.getCenteredTextView(getContext(), title));


        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("loaded url: ", url);
                view.loadUrl(url);
                // Loading the link in this view and returning true keeps navigation inside the
                // WebView instead of handing the URL to another app.
                return true;
            }
        });

        // Enabled from the start, so it takes back presses over the default behaviour. When there
        // is no web history left, it navigates up through the parent fragment's NavController.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    NavHostFragment.findNavController(Objects.requireNonNull(getParentFragment())).navigateUp();
            }
        };
        // Registered with this fragment as lifecycle owner, so the callback only applies while the
        // fragment is at least started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);


        return root;
    }
}
