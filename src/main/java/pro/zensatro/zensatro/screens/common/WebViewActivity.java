/*
 * Opens a URL from its intent in a WebView, with an optional title from the same intent; the
 * static starters build that intent.
 */
package pro.zensatro.zensatro.screens.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.base.BaseActivity;

/**
 * Shows a web page inside the app; links open in the same view.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(Extras.EXTRA_TITLE);
        // With no title extra the activity keeps its default title.
        if (title != null) setTitle(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the WebView load followed links itself instead of passing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Extras.EXTRA_URL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    public static void startActivity(Context context, String url) {
        // Passes a null title, which onCreate skips.
        startActivity(context, url, null);
    }

    /**
     * Callers may pass the application context, which needs a new task.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(Extras.EXTRA_URL, url);
        starter.putExtra(Extras.EXTRA_TITLE, title);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws.
        if (!(context instanceof Activity)) starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
