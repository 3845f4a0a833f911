/*
 * Stores the application context and a main-thread Handler in static fields so code without a
 * Context can reach them; both stay null until onCreate runs.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.global;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * 全局的Application：保存应用上下文和主线程的Handler
 */
public class CydeVo extends Application {
    public static Context context;
    public static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler();
    }
}
