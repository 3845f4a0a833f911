/*
 * Opens the camera as a full-screen barcode scanner and turns each decoded text into an upper-case
 * id for MainActivity. The camera is started in onResume after the result handler is attached, and
 * it is stopped in onPause. A caller that passes "add" gets the id back as an activity result,
 * while any other caller gets a fresh MainActivity opened on its control page. The scanner
 * finishes after one result.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;
import com.umeng.analytics.MobclickAgent;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 二维码扫描界面
 */

public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler{
    private ZXingScannerView mScannerView;
    /**
     * Comes from the "AddLightActivity" extra. Only the value "add" selects result mode in
     * handleResult.
     */
    private String addLightActivity;
    public static final String TAG = "ScannerActivity";
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        addLightActivity = getIntent().getStringExtra("AddLightActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is attached before the camera starts, so each decoded code reaches
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        MobclickAgent.onPageStart(ScannerActivity.TAG); //统计页面
        MobclickAgent.onResume(ScannerActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
        MobclickAgent.onPageEnd(ScannerActivity.TAG);
        MobclickAgent.onPause(ScannerActivity.this);
    }
    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent(ScannerActivity.this,MainActivity.class);
        StringBuilder stringBuilder = new StringBuilder();
        String[] split = rawResult.getText().toUpperCase().split(" ");
        // eight space-separated groups: reverse their order and join them
        if(split.length==8){
            // Runs four swaps for eight groups, exchanging index i with 7-i.
            for (int i = 0 ; i < split.length/2 ; i ++){
                String s = split[i];
                split[i] = split[split.length-i-1];
                split[split.length-i-1] = s;
            }
            for (String s:split) {
                stringBuilder.append(s);
            }
            String temp = stringBuilder.toString().trim();
            intent.putExtra("editId", temp);
            intent.putExtra("3",3);
        }else {
            intent.putExtra("editId",rawResult.getText().toUpperCase().replace(" ",""));
            intent.putExtra("3",3);
        }
        // In "add" mode the intent goes back as data under result code 1. Otherwise MainActivity
        // is started with isScanner set, and finish closes the scanner in both cases.
        if("add".equals(addLightActivity)){
            setResult(1,intent);
        }else {
            intent.putExtra("isScanner",true);
            startActivity(intent);
        }

        finish();
    }
}
