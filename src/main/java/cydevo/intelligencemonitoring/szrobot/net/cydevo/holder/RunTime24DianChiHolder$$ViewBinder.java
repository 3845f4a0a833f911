/*
 * Connects the three views that a RunTime24DianChiHolder uses for its 24-hour chart, a
 * LinearLayout, a WebView and a TextView, to views found by id, and nulls them on unbind.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class RunTime24DianChiHolder$$ViewBinder<T extends RunTime24DianChiHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pingmuheight, "field 'pingmuheight'");
        target.pingmuheight = finder.castView(view, R.id.pingmuheight, "field 'pingmuheight'");
        // The layout id is mWebView1 while the field is mWebView; the quoted text names the field,
        // so a lookup failure points at mWebView.
        view = finder.findRequiredView(source, R.id.mWebView1, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView1, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.tv_webView, "field 'tv_webView'");
        target.tv_webView = finder.castView(view, R.id.tv_webView, "field 'tv_webView'");
    }

    @Override
    public void unbind(T target) {
        target.pingmuheight = null;
        target.mWebView = null;
        target.tv_webView = null;
    }
}
