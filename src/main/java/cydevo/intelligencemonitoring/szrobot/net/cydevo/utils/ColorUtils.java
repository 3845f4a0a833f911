/*
 * Produces a random, fairly dark RGB color with each channel capped below 150.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

import android.graphics.Color;
import android.util.Log;

import java.util.Random;

public class ColorUtils {

    public static int randomColor(){
        int red;
        int green;
        int bule;
        Random random = new Random();
        // nextInt(130)+20 gives red in 20..149; green falls in 80..149 and blue in 40..149.
        red = random.nextInt(150-20)+20;
        green = random.nextInt(150-80)+80;
        bule = random.nextInt(150-40)+40;
        Log.e("option","randomColor:red= "+red+"green="+green+"bule="+bule);
        return Color.rgb(red,green,bule);
    }
}
