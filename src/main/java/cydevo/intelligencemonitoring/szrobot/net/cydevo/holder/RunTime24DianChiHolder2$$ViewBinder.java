/*
 * Fills the mWebView and tv_webView fields of a RunTime24DianChiHolder2 from an inflated view, and
 * sets both to null on unbind.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;

public class RunTime24DianChiHolder2$$ViewBinder<T extends RunTime24DianChiHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description, so the field
        // is never left unset.
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.tv_webView, "field 'tv_webView'");
        target.tv_webView = finder.castView(view, R.id.tv_webView, "field 'tv_webView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.tv_webView = null;
    }
}
