/*
 * Plays short sounds through one shared MediaPlayer, from a URI string or a raw resource. Each
 * call resets the player, so a new sound cuts off the previous one. prepare runs synchronously on
 * the calling thread, and any failure is swallowed silently.
 */
package com.example.billyphan.gamecommon;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

public class Player {
    private static MediaPlayer mediaPlayer;

    public static MediaPlayer getInstance(){
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static void start(Context context, String url){
        MediaPlayer mediaPlayer = getInstance();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    public static void start(Context context,int res){
        MediaPlayer mediaPlayer = getInstance();
        try
        {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(res);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The descriptor is closed only after the player has been prepared and started from
            // it.
            afd.close();
        }
        catch(Exception e){}
    }

}
