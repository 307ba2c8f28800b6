/*
 * Shows short toasts through one shared Toast, reusing it and swapping its text instead of
 * creating a new one per message.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {
    protected static Toast toast = null;
    private static long lastShowTime;
    private static long currentTime;
    private static String lastMessage;


    public static void showToast(WeakReference<Context> context, String message, String logTag) {

        Context ctx = context.get();

        // The first toast is built from the application context, so the shared Toast holds no
        // Activity; if the weak reference is cleared, nothing shows.
        if (toast == null) {
            //判断Context对象是否已经被回收了
            if(ctx != null) {
                toast = Toast.makeText(ctx.getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.show();
                lastShowTime = System.currentTimeMillis();
            }
        } else {

            currentTime = System.currentTimeMillis();

            // A repeated message is shown again as it is; a new one replaces the text first.
            if (message.equals(lastMessage)) {
                // 上次显示的消息与这次的相同
                if (currentTime - lastShowTime > 0) {

                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }

        lastShowTime = currentTime;

    }
}
