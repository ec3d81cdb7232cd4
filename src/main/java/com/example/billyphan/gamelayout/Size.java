/*
 * Screen-proportional sizing helper. It holds a width and height, by default the default display's
 * size, and turns a clamped percentage count into pixels. col and row step in 5% units up to 20
 * (100%), alignH and alignV in 1% units up to 20%, and text in 0.5% of height up to 40 (20%).
 */
package com.example.billyphan.gamelayout;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Read once at construction; the fields do not follow later screen changes.
        this.width = display.getWidth();
        this.height = display.getHeight();
    }

    public int col(int percent){
        // On a 1080-px width, col(19) gives 1026. Out-of-range counts are clamped, so col(0)
        // equals col(1), which is 54.
        if(percent < 1) percent = 1;
        else if(percent > 20) percent = 20;
        return (int) (width*percent*0.05f);
    }
    public int row(int percent){
        if(percent < 1) percent = 1;
        else if(percent > 20) percent = 20;
        return (int) (height*percent*0.05f);
    }

    public int alignH(int percent){
        if(percent < 1) percent = 1;
        else if(percent > 20) percent = 20;
        // The result is truncated, so alignH(2) on 1080 px is 21 (from 21.6).
        return (int) (width*percent*0.01f);
    }

    public int alignV(int percent){
        if(percent < 1) percent = 1;
        else if(percent > 20) percent = 20;
        return (int) (height*percent*0.01f);
    }

    public int text(int percent){
        if(percent < 1) percent = 1;
        else if(percent > 40) percent = 40;
        // On a 1920-px height, text(10) gives 96.
        return (int) (height*percent*0.005f);
    }


}
