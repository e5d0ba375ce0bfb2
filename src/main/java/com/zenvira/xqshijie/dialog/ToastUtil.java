/*
 * Builds custom-layout toasts and reuses one static Toast per kind. makeToast and makeGravityToast
 * each create their Toast on the first call, and later calls only replace its duration, gravity
 * and view. Neither method shows the toast; callers call show() on the returned object.
 */
package com.zenvira.xqshijie.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;

public class ToastUtil {
    private static Toast defaultToast;
    private static Toast durationToast;
    private static Toast gravityToast;

    public static Toast makeToast(Context context, String str, int duration) {
        // A fresh view is inflated on every call and set on the reused Toast, so the text from a
        // previous call is replaced.
        View view = LayoutInflater.from(context).inflate(R.layout.group_op_result, null);
        TextView textView = (TextView) view.findViewById(R.id.group_op_result_text);
        if (durationToast == null) {
            durationToast = new Toast(context);
        }
        durationToast.setDuration(duration);
        textView.setText(str);
        durationToast.setView(view);
        return durationToast;
    }

    public static Toast makeGravityToast(Context context, String text, int gravity, int xOffset, int yOffset, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_op_result, null);
        TextView textView = (TextView) view.findViewById(R.id.group_op_result_text);
        if (gravityToast == null) {
            gravityToast = new Toast(context);
        }
        gravityToast.setDuration(duration);
        // xOffset and yOffset are pixel offsets from the position chosen by gravity.
        gravityToast.setGravity(gravity, xOffset, yOffset);
        textView.setText(text);
        gravityToast.setView(view);
        return gravityToast;
    }
}
