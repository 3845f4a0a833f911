/*
 * Draws the 24-hour current chart for battery, PV and load in a WebView that runs a local chart
 * page. For an empty list, bindData shows a placeholder TextView. Otherwise it loads the page on
 * the first non-empty bind and hands data to it through javascript: URLs from
 * markLineChartOptions. The readings field is shared by bindData, the delayed first draw and
 * markLineChartOptions, so each draw uses the list that is current at that moment. initView
 * inflates the layout and binds the two views the other methods need.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.holder;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import cydevo.intelligencemonitoring.szrobot.net.cydevo.R;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.bean.RunData24_Bean;
import cydevo.intelligencemonitoring.szrobot.net.cydevo.global.CydeVo;

public class RunTime24DianChiHolder2 extends BaseHolder<List<RunData24_Bean.DATABean>> {
    /**
     * Latest list from bindData; the delayed first draw reads it when it runs, not when it is
     * posted.
     */
    private List<RunData24_Bean.DATABean> readings;

    @Bind(R.id.mWebView)
    public WebView mWebView;
    @Bind(R.id.tv_webView)
    public TextView tv_webView;
    /**
     * Stays true through empty binds and is cleared when the page load starts, so the page is
     * loaded once per holder.
     */
    boolean first = true;

    public RunTime24DianChiHolder2(Context context) {
        super(context);
    }

    @Override
    public void bindData(List<RunData24_Bean.DATABean> readings) {
        this.readings = readings;
        if (readings == null || readings.size() == 0) {
            // The chart keeps its layout space while hidden, and the TextView is shown in its
            // place.
            mWebView.setVisibility(View.INVISIBLE);
            tv_webView.setVisibility(View.VISIBLE);
        } else {
            mWebView.setVisibility(View.VISIBLE);
            tv_webView.setVisibility(View.GONE);
            WebSettings ws = mWebView.getSettings();
            ws.setJavaScriptEnabled(true);//开启js支持
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setSupportZoom(true);
            ws.setDisplayZoomControls(true);
            // loadUrl returns before the page is ready, so the first draw waits 2000 ms on
            // CydeVo.handler before the page's clear and getOption functions are called; later
            // binds redraw at once.
            if (first) {
                mWebView.loadUrl("file:///android_asset/jsWeb/echart3.html");
                CydeVo.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A bind with no data within the two seconds leaves nothing to draw.
                        if (RunTime24DianChiHolder2.this.readings != null && RunTime24DianChiHolder2.this.readings.size() != 0) {
                            markLineChartOptions();
                        }
                    }
                }, 2000);
                // Cleared right away, so a bind inside the two seconds takes the else branch and
                // draws at once; the delayed draw still runs after it.
                first = false;
            } else {
                markLineChartOptions();
                // A redraw on the already loaded page also calls the page's refresh function; the
                // delayed first draw does not.
                mWebView.loadUrl("javascript:refresh();");
            }

        }
    }

    /**
     * Same layout of six literals as the voltage chart, but for currents. The load series is
     * labelled with Load_power while taking its values from getLoadCurrent. readings must be
     * non-empty.
     */
    public void markLineChartOptions() {
        // Calls the page's clear function with the current-chart title before any series data is
        // sent.
        mWebView.loadUrl("javascript:clear('" + getContext().getResources().getString(R.string.Hour_24_rundata_current) + "')");
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        StringBuilder buildermarkLine = new StringBuilder();//mark数据
        StringBuilder builderLegend = new StringBuilder();//Legend数据
        StringBuilder builderlegendleft = new StringBuilder();//左侧y轴名称数据
        StringBuilder builderSeriesDataSeries = new StringBuilder();//一个series中的data数据
        builderLegend.append("[")
                .append("'" + getContext().getResources().getString(R.string.BattaryVoltCurrent) + "',")
                .append("'" + getContext().getResources().getString(R.string.PVVoltCurrent) + "',")
                .append("'" + getContext().getResources().getString(R.string.Load_power) + "',")
                .append("]");
        builderlegendleft.append("[")
                .append("'" + getContext().getResources().getString(R.string.Current) + "',")
                .append("]");
        // Text before the first space of the first reading's updateTime; "D 06:30:00" yields "D",
        // so the anchors are "D 00:00:00" and "D 23:00:00". The list must be non-empty and that
        // updateTime non-null.
        String date = readings.get(0).getUpdateTime().split(" ")[0];
        // Two anchors valued 0 that bound that day, sent as getOption's fourth argument.
        buildermarkLine.append("[")
                .append("{name:'anchor',")
                .append("value:['" + date + " 00:00:00'," + "0" + "]")
                .append("}")
                .append(",")
                .append("{name:'anchor',")
                .append("value:['" + date + " 23:00:00'," + "0" + "]")
                .append("}")
                .append(",")
                .append("]");
        // Adds one "{name:'label',value:['time',current]}," element per reading to each of the
        // three series, writing a null current as "0". For two readings, index 0 opens the arrays
        // and index 1 appends and closes them; every element keeps its trailing comma before "]".
        for (int i = 0; i < readings.size(); i++) {
            // Checked before the last-index test, so a single reading only opens its arrays here,
            // and they are closed after the loop.
            if (i == 0) {
                //负载电流
                builderSeriesDataSeries.append("[");
                builderSeriesDataSeries.append("{name:'" + getContext().getResources().getString(R.string.Load_power) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append(readings.get(i).getLoadCurrent() == null ? "0" : readings.get(i).getLoadCurrent()).append("]").append("}").append(",");
                builder1.append("[");
                builder.append("[");
                //蓄电池电流
                builder.append("{name:'" + getContext().getResources().getString(R.string.BattaryVoltCurrent) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append(readings.get(i).getBattaryCurrent() == null ? "0" : readings.get(i).getBattaryCurrent()).append("]").append("}").append(",");
                //PV电流
                builder1.append("{name:'" + getContext().getResources().getString(R.string.PVVoltCurrent) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append(readings.get(i).getPVCurrent() == null ? "0" : readings.get(i).getPVCurrent()).append("]").append("}").append(",");
            } else if (i == readings.size() - 1) {
                //蓄电池电流
                builder.append("{name:'" + getContext().getResources().getString(R.string.BattaryVoltCurrent) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append((readings.get(i).getBattaryCurrent() == null ? "0" : readings.get(i).getBattaryCurrent())).append("]").append("}").append(",");
                //PV电流
                builder1.append("{name:'" + getContext().getResources().getString(R.string.PVVoltCurrent) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append((readings.get(i).getPVCurrent() == null ? "0" : readings.get(i).getPVCurrent())).append("]").append("}").append(",");
                builder.append("]");
                builder1.append("]");
                //负载电流
                builderSeriesDataSeries.append("{name:'" + getContext().getResources().getString(R.string.Load_power) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append((readings.get(i).getLoadCurrent() == null ? "0" : readings.get(i).getLoadCurrent())).append("]").append("}").append(",").append("]");
            } else {
                //蓄电池电流
                builder.append("{name:'" + getContext().getResources().getString(R.string.BattaryVoltCurrent) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append(readings.get(i).getBattaryCurrent() == null ? "0" : "" + readings.get(i).getBattaryCurrent()).append("]").append("}").append(",");
                //PV电流
                builder1.append("{name:'" + getContext().getResources().getString(R.string.PVVoltCurrent) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append(readings.get(i).getPVCurrent() == null ? "0" : "" + readings.get(i).getPVCurrent()).append("]").append("}").append(",");
                //负载电流
                builderSeriesDataSeries.append("{name:'" + getContext().getResources().getString(R.string.Load_power) + "',").append("value:['" + readings.get(i).getUpdateTime() + "',").append(readings.get(i).getLoadCurrent() == null ? "0" : readings.get(i).getLoadCurrent()).append("]").append("}").append(",");
            }
        }
        //只有一条数据时补全数组结尾
        if (readings.size() == 1) {
            builder.append("]");
            builder1.append("]");
            builderSeriesDataSeries.append("]");
        }
        // Arguments are battery series, PV series, load series, anchors, legend names and y-axis
        // name, with the legend names in the same order as the series.
        mWebView.loadUrl("javascript:getOption(" + builder.toString() + "," + builder1.toString() + "," + builderSeriesDataSeries.toString() + "," + buildermarkLine.toString() + "," + builderLegend.toString() + "," + builderlegendleft.toString() + ")");
    }

    @Override
    protected View initView() {
        // hour_24_item_2 must contain both bound ids, or ButterKnife.bind fails before any
        // bindData call.
        View rootView = View.inflate(getContext(), R.layout.hour_24_item_2, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
