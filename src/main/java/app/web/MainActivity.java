package app.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The launcher activity: holds the app's AppUtils and shows the start page in a WebView whose
// links go through AppUtils.handleUrlLoad.
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is set before the WebView exists, so handleUrlLoad can rely on it from the
        // first link.
        AppUtils.instance = new AppUtils(this);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself. Returning false
                // lets it load the URL.
                return AppUtils.handleUrlLoad(view, url, MainActivity.this);
            }
        });
        setContentView(webView);
        webView.loadUrl(getString(R.string.start_url));
    }
}
