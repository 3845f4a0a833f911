/*
 * Shows a short Toast with the given text in one call.
 */
package org.mirevo.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
