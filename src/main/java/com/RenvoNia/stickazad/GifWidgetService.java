/*
 * Animates home-screen widgets by showing a sequence of stored frames, one at a time. Each start
 * intent names a widget ID and a frame count. For each intent, a new thread reads the Base64
 * frames and their delays from that widget's "widget<id>" preferences and pushes them to the
 * widget's image view in a loop. The running map links each widget to its current loop, so a later
 * start or onDestroy can stop it by clearing the loop's flag.
 */
package com.RenvoNia.stickazad;

import adrt.ADRTLogCatReader;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.widget.RemoteViews;

/**
 * Service that animates a gif widget by pushing its stored frames one by one from a background
 * thread, one thread per widget: a new start request replaces the widget's thread.
 */
public class GifWidgetService extends Service {
    public static final String UPDATE = "update";
    /**
     * Keyed by widget ID, and only the newest loop per widget is kept. Entries are overwritten by
     * later starts, never removed.
     */
    private final SparseArray<GifRunnable> running = new SparseArray<GifRunnable>();

    @Override
    public void onCreate() {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        Log.d("LOW_ON_MEM", "Low on Memory Dawg!");
        super.onLowMemory();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handlestart(intent, startId);
        // Sticky asks the system to recreate the service after it is killed; the restart delivers
        // the null intent that handlestart skips.
        return Service.START_STICKY;
    }

    /**
     * A null intent, as on a sticky restart, starts no thread. Every other start spawns a new
     * animation thread and ends the one that animated the same widget before.
     */
    public void handlestart(Intent intent, int startId) {

        if (intent != null) {

            GifRunnable runnable = new GifRunnable(intent);
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // Clearing the old flag does not stop that thread at once. It finishes its current
            // frame and sleep, then sees the flag at the next loop check.
            if (running.get(appWidgetId) != null) {
                running.get(appWidgetId).rungif = false;
            }
            running.put(appWidgetId, runnable);
            Thread ti = new Thread(runnable);
            ti.start();

        }
    }

    class GifRunnable implements Runnable {
        /**
         * Volatile, because the flag is written on the service's main thread but read on the
         * animation thread.
         */
        volatile boolean rungif;
        private final Intent intent;

        GifRunnable(Intent intent) {
            this.intent = intent;
            rungif = true;
        }

        @Override
        public void run() {
            // Cycles through the stored frames of the widget's gif, showing each
            // for its stored delay
            do {
                // Preferences are reread on every pass, so frames changed in storage show from the
                // next cycle; the count still comes from the intent.
                final int appWidgetId = intent.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
                String framec = intent.getStringExtra("imgdata");
                String swidg = Integer.toString(appWidgetId);
                SharedPreferences wpref = getSharedPreferences("widget"
                        + swidg, MODE_PRIVATE);
                int count = Integer.parseInt(framec);

                // The flag is checked before each frame, so a stop takes effect within one frame
                // delay rather than after the whole cycle.
                for (int i = 0; i < count && rungif; i++) {
                    String imgdata = wpref.getString("frame" + Integer.toString(i),
                            "");
                    Bitmap gifbm = decodeFromBase64(imgdata);

                    RemoteViews gremoteViews = new RemoteViews(
                            getApplicationContext().getPackageName(),
                            R.layout.widgetdo);
                    AppWidgetManager gawman = AppWidgetManager
                            .getInstance(getApplicationContext());

                    gremoteViews.setImageViewBitmap(R.id.WidgetImageView1,
                            gifbm);
                    gawman.updateAppWidget(appWidgetId, gremoteViews);

                    try {

                        // A missing "framed<i>" gives 0, so that frame is followed at once by the
                        // next. Any exception, including an interrupt, is ignored and the loop
                        // carries on.
                        Thread.sleep(wpref.getInt("framed"
                                + Integer.toString(i), 0));
                    } catch (Exception e) {
                    }

                }
            } while (rungif);
            Thread.yield();
        }

    }

    @Override
    public void onDestroy() {
        // Clears every stored loop's flag so each thread ends after its current frame. Without
        // this, the threads would keep updating widgets after the service is gone.
        for (int i = 0; i < running.size(); i++) {
            running.valueAt(i).rungif = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    /**
     * Decodes the text with the standard Base64 alphabet into bytes, then into a bitmap;
     * BitmapFactory returns null when the bytes are not an image.
     */
    public static Bitmap decodeFromBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0,
                decodedBytes.length);
    }

    public class LocalBinder extends Binder {
        GifWidgetService getService() {
            return GifWidgetService.this;
        }
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

}
