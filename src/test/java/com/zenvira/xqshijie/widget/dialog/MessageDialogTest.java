package com.zenvira.xqshijie.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void eachButtonCallsItsOwnListener() {
        final MessageDialog dialog = new MessageDialog(RuntimeEnvironment.getApplication());
        final int[] confirmed = {0};
        dialog.showTitle(false).cornerRadius(5).content("确定删除?").setCancelable(false).show();
        dialog.setButtonListeners(null, new DialogButtonListener() {
            @Override
            public void onAction() {
                confirmed[0]++;
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("确定删除?", ((TextView) shown.findViewById(R.id.tv_message_dialog_content)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_message_dialog_title).getVisibility());

        shown.findViewById(R.id.btn_message_dialog_right).performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(dialog.isShowing());
        // The cancel button has no listener, so it just closes the dialog.
        shown.findViewById(R.id.btn_message_dialog_left).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleButtonDialogGivesTheFirstListenerToConfirm() {
        MessageDialog dialog = new MessageDialog(RuntimeEnvironment.getApplication());
        final int[] pressed = {0};
        dialog.content("密码为6-18位数字和字母").buttonCount(1).show();
        dialog.setButtonListeners(new DialogButtonListener() {
            @Override
            public void onAction() {
                pressed[0]++;
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.btn_message_dialog_left).getVisibility());
        shown.findViewById(R.id.btn_message_dialog_right).performClick();
        assertEquals(1, pressed[0]);
    }
}
