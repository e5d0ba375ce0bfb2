/*
 * Inflates one layout into a plain Dialog with no title bar and a transparent window, so the
 * rounded GradientDrawable on the root view is the visible card. The button array depends on
 * buttonCount: with two buttons it holds left then right, and with one it holds only the right
 * button. Each button gets a ButtonClickListener carrying its array index. A tap comes back to
 * onButtonClick, which runs the listener at that index or dismisses the dialog. Texts and colors
 * go to the buttons present at call time, so call buttonCount before setButtonTexts and
 * setButtonColors.
 */
package com.zenvira.xqshijie.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

/**
 * Alert dialog with a title, a message and one or two buttons (cancel first, confirm second).
 * Every setter returns the dialog, so calls chain. It holds an android.app.Dialog rather than
 * being one, because its setCancelable returns the MessageDialog.
 */
public class MessageDialog {
    private final Context context;
    private final Dialog dialog;
    private final View root;
    private final TextView titleView;
    private final TextView contentView;
    private final Button leftButton;
    private final Button rightButton;
    private final View buttonDivider;
    private Button[] buttons;
    private DialogButtonListener[] listeners = new DialogButtonListener[0];
    private float radiusDp;
    private int backgroundColor = Color.WHITE;

    public MessageDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        titleView = (TextView) root.findViewById(R.id.tv_message_dialog_title);
        contentView = (TextView) root.findViewById(R.id.tv_message_dialog_content);
        leftButton = (Button) root.findViewById(R.id.btn_message_dialog_left);
        rightButton = (Button) root.findViewById(R.id.btn_message_dialog_right);
        buttonDivider = root.findViewById(R.id.v_message_dialog_divider);
        dialog.setContentView(root);
        // The transparent window background lets the rounded corners from applyBackground show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Starts with two buttons, so the button array and its click listeners exist before any
        // setter runs.
        buttonCount(2);
        // Draws the default white background with radius 0 until cornerRadius or
        // setBackgroundColor redraws it.
        applyBackground();
    }

    public MessageDialog showTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    /** Size in sp. */
    public MessageDialog setTitleTextSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public MessageDialog content(String message) {
        contentView.setText(message);
        return this;
    }

    public MessageDialog contentGravity(int gravity) {
        contentView.setGravity(gravity);
        return this;
    }

    /** Radius in dp. */
    public MessageDialog cornerRadius(float radius) {
        radiusDp = radius;
        applyBackground();
        return this;
    }

    public MessageDialog setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
        return this;
    }

    /**
     * 1: a single confirm button; 2: cancel and confirm.
     */
    public MessageDialog buttonCount(int count) {
        // Any count other than 1, including 0 or 3, gives two buttons.
        boolean two = count != 1;
        leftButton.setVisibility(two ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(two ? View.VISIBLE : View.GONE);
        // Index 0 is the left cancel button only in the two-button layout; with one button, index
        // 0 is the right button. Text, color and listener arrays are therefore indexed by the
        // current layout.
        buttons = two ? new Button[]{leftButton, rightButton} : new Button[]{rightButton};
        for (int i = 0; i < buttons.length; i++) {
            // Listeners are reattached on each call, so the indexes follow the new array.
            buttons[i].setOnClickListener(new ButtonClickListener(this, i));
        }
        return this;
    }

    public MessageDialog setButtonTexts(String[] texts) {
        // Extra texts are ignored, and a missing text leaves the button as it was. With one
        // button, {"Cancel", "OK"} puts only "Cancel" on the right button.
        for (int i = 0; i < texts.length && i < buttons.length; i++) {
            buttons[i].setText(texts[i]);
        }
        return this;
    }

    public MessageDialog setButtonColors(int[] colors) {
        for (int i = 0; i < colors.length && i < buttons.length; i++) {
            buttons[i].setTextColor(colors[i]);
        }
        return this;
    }

    /**
     * Listener i answers button i. A button without a listener just closes the dialog.
     */
    public MessageDialog setButtonListeners(DialogButtonListener... listeners) {
        // A call with no arguments stores an empty array, which makes every button just dismiss.
        this.listeners = listeners;
        return this;
    }

    /**
     * Whether the back key and an outside tap close the dialog.
     */
    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Both are set together, so the back key and an outside tap always agree.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public MessageDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        // Checked first, so dismiss on a dialog that isn't showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void onButtonClick(int index) {
        // A listener replaces the default dismiss: when one is set, the dialog stays open unless
        // onAction closes it.
        if (index < listeners.length && listeners[index] != null) {
            listeners[index].onAction();
        } else {
            dismiss();
        }
    }

    private void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        // radiusDp is converted to pixels with the display density; for example, 8 dp at density
        // 2.0 gives 16 px.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                context.getResources().getDisplayMetrics()));
        // A new drawable is built on each call rather than changing the previous one.
        root.setBackground(background);
    }
}
