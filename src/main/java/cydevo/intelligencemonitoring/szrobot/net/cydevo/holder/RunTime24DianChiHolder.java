package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.RunData24_Bean;

/**
 * 24小时数据的holder
 */
public class RunTime24DianChiHolder extends BaseHolder<List<RunData24_Bean.DATABean>> {
    Pingmuheight listener;

    /**
     * 接口回调，获得屏幕高度
     */
    public interface Pingmuheight {
        void getScrollHeight(int height);
    }

    @Bind(R.id.pingmuheight)
    public LinearLayout pingmuheight;
    @Bind(R.id.mWebView1)
    public WebView mWebView;
    @Bind(R.id.tv_webView)
    TextView tv_webView;
    private CircleProgressBar progressBar;
    private List<RunData24_Bean.DATABean> readings;
    private String date;

    public RunTime24DianChiHolder(Context context) {
        super(context);
    }

    public void getprogressBar(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }


    public void setOngetScrollHeightListener(Pingmuheight listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(List<RunData24_Bean.DATABean> data) {
        initWebView(data);
        pingmuheight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                pingmuheight.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (listener != null)
                    listener.getScrollHeight(pingmuheight.getTop());
            }
        });
    }

    boolean first = true;

    private void initWebView(List<RunData24_Bean.DATABean> data) {
        readings = data;
        if (data == null || data.size() == 0) {
            mWebView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
            tv_webView.setVisibility(View.VISIBLE);
            return;
        }
        mWebView.setVisibility(View.VISIBLE);
        tv_webView.setVisibility(View.GONE);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
        if (first) {
            mWebView.loadUrl("file:///android_asset/jsWeb/echart1.html");
            // 等页面加载后再填充图表数据
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 两秒内可能已换成没有数据的一天
                    if (readings != null && readings.size() != 0) {
                        markLineChartOptions();
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }, 2000);
            first = false;
        } else {
            markLineChartOptions();
            progressBar.setVisibility(View.GONE);
        }
    }

    Handler handler = new Handler();

    // 数据折线图
    public void markLineChartOptions() {
        mWebView.loadUrl("javascript:clear('" +getContext().getResources().getString( R.string.Hour_24_rundata_capacity)+ "')");
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = new StringBuilder();
        StringBuilder title1 = new StringBuilder();
        StringBuilder title2 = new StringBuilder();
        title1.append("[")
                .append("'" + getContext().getResources().getString( R.string.Battary_Volt)+ "',")
                .append("'" + getContext().getResources().getString( R.string.Battary_capacity)+ "',")
                .append("]");
        title2.append("[")
                .append("'" + getContext().getResources().getString( R.string.Capacity)+ "',")
                .append("'" + getContext().getResources().getString( R.string.Volt)+ "',")
                .append("'" + getContext().getResources().getString( R.string.Current)+ "',")
                .append("]");
        String chartAxis = jsString(readings.get(0).getUpdateTime().split(" ")[0]);
        sb4.append("[")
                .append("{name:'anchor',")
                .append("value:['" + chartAxis + " 00:00:00',")
                .append("0")
                .append("]")
                .append("}")
                .append(",")
                .append("{name:'anchor',")
                .append("value:['" + chartAxis + " 23:00:00',")
                .append("0")
                .append("]")
                .append("}")
                .append(",")
                .append("]");

        for (int i = 0; i < readings.size(); i++) {
            if (i == 0) {
                sb3.append("[");
                sb2.append("[");
                sb2.append("{name:'" + getContext().getResources().getString( R.string.Battary_Volt) + "',");
                sb2.append("value:['" + jsString(readings.get(i).getUpdateTime()) + "',");
                sb2.append(jsNumber(readings.get(i).getBattaryVolt()));
                sb2.append("]");
                sb2.append("}");
                sb2.append(",");

                sb3.append("{name:'" + getContext().getResources().getString( R.string.Battary_capacity) + "',");
                sb3.append("value:['" + jsString(readings.get(i).getUpdateTime()) + "',");
                sb3.append(jsNumber(readings.get(i).getBattaryCapacity()));
                sb3.append("]");
                sb3.append("}");
                sb3.append(",");
            } else if (i == readings.size() - 1) {
                sb2.append("{name:'" + getContext().getResources().getString( R.string.Battary_Volt) + "',");
                sb2.append("value:['" + jsString(readings.get(i).getUpdateTime()) + "',");
                sb2.append(readings.get(i).getBattaryVolt() == null ? "0" : jsNumber(readings.get(i).getBattaryVolt())).append("]");
                sb2.append("}");
                sb2.append(",");

                sb3.append("{name:'" + getContext().getResources().getString( R.string.Battary_capacity) + "',");
                sb3.append("value:['" + jsString(readings.get(i).getUpdateTime()) + "',");
                sb3.append(readings.get(i).getBattaryCapacity() == null ? "0" : jsNumber(readings.get(i).getBattaryCapacity())).append("]");
                sb3.append("}");
                sb3.append(",");



                sb2.append("]");

                sb3.append("]");



            } else {
                sb2.append("{name:'" + getContext().getResources().getString( R.string.Battary_Volt) + "',");
                sb2.append("value:['" + jsString(readings.get(i).getUpdateTime()) + "',");
                sb2.append(readings.get(i).getBattaryVolt() == null ? "0" : jsNumber(readings.get(i).getBattaryVolt())).append("]");
                sb2.append("}");
                sb2.append(",");

                sb3.append("{name:'" + getContext().getResources().getString( R.string.Battary_capacity) + "',");
                sb3.append("value:['" + jsString(readings.get(i).getUpdateTime()) + "',");
                sb3.append(readings.get(i).getBattaryCapacity() == null ? "0" : jsNumber(readings.get(i).getBattaryCapacity())).append("]");
                sb3.append("}");
                sb3.append(",");
            }
        }
        //只有一条数据时补全数组结尾
        if (readings.size() == 1) {
            sb2.append("]");
            sb3.append("]");
        }

        mWebView.loadUrl("javascript:" + "getOption(" + sb2.toString() + "," + sb3.toString() + "," + sb4.toString() + "," + title1.toString() + "," + title2.toString() + ")");


    }

    private static String jsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == (char) 0x2028 || c == (char) 0x2029) {
                out.append(c < 0x10 ? "\\u000" : c < 0x100 ? "\\u00" : c < 0x1000 ? "\\u0" : "\\u")
                        .append(Integer.toHexString(c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String jsNumber(Object value) {
        if (value == null) {
            return "null";
        }
        String text = String.valueOf(value).trim();
        try {
            Double.parseDouble(text);
            return text;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    @Override
    protected View initView() {
        View convertView = View.inflate(getContext(), R.layout.hour_24_item, null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }
}
