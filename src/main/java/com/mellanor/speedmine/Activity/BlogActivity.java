/*
 * Shows the page at Constants.BLOG_URL inside a WebView on this screen.
 */
package com.mellanor.speedmine.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.Constants;

/**
 * The app's blog, shown in the app.
 */
public class BlogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        WebView web = findViewById(R.id.web_blog);
        // With a WebViewClient set, links in the page load in this WebView instead of being handed
        // to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(Constants.BLOG_URL);
    }
}
