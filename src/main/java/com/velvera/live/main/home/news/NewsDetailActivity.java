/*
 * Shows one news article, with its title in the title bar and its HTML content rendered in a
 * WebView. The id, title and content are each read lazily from the launching intent, whose extras
 * start sets. Each time a page finishes, and again when progress reaches 100, a script sets every
 * image to full width.
 */
package com.velvera.live.main.home.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvera.base.activity.BaseStatefulActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NewsDetailActivity extends BaseStatefulActivity<NewsDetailViewModel> {

    public static final Companion Companion = new Companion(null);
    /**
     * Each delegate reads its intent extra once, on first access, and keeps it; a missing extra
     * yields null.
     */
    private final Lazy id$delegate;
    private final Lazy title$delegate;
    private final Lazy content$delegate;

    public NewsDetailActivity() {
        final class IdProvider extends Lambda<String> implements Function0<String> {
            IdProvider() {
                super(0);
            }

            @Override
            public final String invoke() {
                return NewsDetailActivity.this.getIntent().getStringExtra("id");
            }
        }
        this.id$delegate = LazyKt.lazy(new IdProvider());
        final class TitleProvider extends Lambda<String> implements Function0<String> {
            TitleProvider() {
                super(0);
            }

            @Override
            public final String invoke() {
                return NewsDetailActivity.this.getIntent().getStringExtra("title");
            }
        }
        this.title$delegate = LazyKt.lazy(new TitleProvider());
        final class ContentProvider extends Lambda<String> implements Function0<String> {
            ContentProvider() {
                super(0);
            }

            @Override
            public final String invoke() {
                return NewsDetailActivity.this.getIntent().getStringExtra("content");
            }
        }
        this.content$delegate = LazyKt.lazy(new ContentProvider());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void start(Context context, String id, String title, String content) {
            // A null context starts nothing and raises no error.
            if (context != null) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                context.startActivity(intent);
            }
        }
    }

    private final String getContent() {
        return (String) this.content$delegate.getValue();
    }

    private final String getId() {
        return (String) this.id$delegate.getValue();
    }

    private final String getNewsTitle() {
        return (String) this.title$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velvera.live.R.layout.activity_news_detail);
        // A missing title extra reaches setTitle as null.
        setTitle(getNewsTitle());
        WebSettings s = ((WebView) findViewById(com.velvera.live.R.id.webView)).getSettings();
        s.setJavaScriptEnabled(true);
        // With the wide viewport off, the page is laid out to the WebView's own width, and zooming
        // is switched off below.
        s.setUseWideViewPort(false);
        s.setLoadWithOverviewMode(true);
        // Sets the encoding used for pages that declare none.
        s.setDefaultTextEncodingName("UTF-8");
        s.setSupportZoom(false);
        ((WebView) findViewById(com.velvera.live.R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(com.velvera.live.R.id.webView)).setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the page has fully loaded. onPageFinished below runs the same script, so
                // the images are resized from whichever callback fires.
                if (newProgress == 100) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds the script that sets each img element's style width to 100%; the
                    // javascript: prefix stays in the text given to evaluateJavascript.
                    stringBuilder.append("javascript:document.querySelectorAll('img').forEach(img=>{img.style.width='");
                    stringBuilder.append("100%");
                    stringBuilder.append("'})");
                    ((WebView) NewsDetailActivity.this.findViewById(com.velvera.live.R.id.webView)).evaluateJavascript(stringBuilder.toString(), null);
                }
            }
        });
        ((WebView) findViewById(com.velvera.live.R.id.webView)).setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:document.querySelectorAll('img').forEach(img=>{img.style.width='");
                stringBuilder.append("100%");
                stringBuilder.append("'})");
                ((WebView) NewsDetailActivity.this.findViewById(com.velvera.live.R.id.webView)).evaluateJavascript(stringBuilder.toString(), null);
            }
        });
        // Nothing is loaded when no content extra was given; the WebView stays blank. loadData reads
        // its data as a URL, so "%" and "#" are escaped.
        String content = getContent();
        // For example, content "50% off #1" is passed on as "50%25 off %231". "%" is replaced
        // first so that the "%" added for "#" is not escaped again.
        if (content != null) {
            ((WebView) findViewById(com.velvera.live.R.id.webView)).loadData(content.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", "UTF-8");
        }
    }
}
