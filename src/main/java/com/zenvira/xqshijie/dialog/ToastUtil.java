package com.zenvira.xqshijie.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;

/**
 * Each make method reuses one static Toast, which is built with the Context of its first call.
 */
public class ToastUtil {
    private static Toast defaultToast;
    private static Toast durationToast;
    private static Toast gravityToast;

    public static Toast makeToast(Context context, String str, int duration) {
        // Each call inflates a new view and swaps it into the shared toast, so only the text is
        // fresh per call.
        View localView = LayoutInflater.from(context).inflate(R.layout.group_op_result, null);
        TextView textView = (TextView) localView.findViewById(R.id.group_op_result_text);
        if (durationToast == null) {
            durationToast = new Toast(context);
        }
        durationToast.setDuration(duration);
        textView.setText(str);
        durationToast.setView(localView);
        return durationToast;
    }

    public static Toast makeGravityToast(Context paramContext, String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.group_op_result, null);
        TextView localTextView = (TextView) localView.findViewById(R.id.group_op_result_text);
        if (gravityToast == null) {
            gravityToast = new Toast(paramContext);
        }
        gravityToast.setDuration(paramInt4);
        gravityToast.setGravity(paramInt1, paramInt2, paramInt3);
        localTextView.setText(paramString);
        gravityToast.setView(localView);
        return gravityToast;
    }
}
