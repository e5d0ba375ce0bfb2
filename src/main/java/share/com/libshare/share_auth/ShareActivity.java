/*
 * Opens the share SDK's board from a layout of buttons, and onClick picks one of three board
 * variants by the id of the tapped view. All three variants offer the same five platforms listed
 * in BOARD. The plain board sends a fixed text and reports its outcome through shareListener. The
 * other two variants hand board taps to their own listeners instead. onActivityResult passes every
 * result on to UMShareAPI, so the SDK sees what its platform screens return.
 */
package share.com.libshare.share_auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import share.com.libshare.R;

/**
 * Opens the share board three ways: the plain board, one with an item of the app's own, and one
 * that handles every platform alike. Results are toasted by shareListener.
 */
public class ShareActivity extends Activity {

    private static final SHARE_MEDIA[] BOARD = {
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE};

    /**
     * Built with this activity when the field is initialised, so one listener serves every
     * plain-board share of this instance.
     */
    UMShareListener shareListener = new ShareResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_share);
        ((CheckBox) findViewById(R.id.app_share_editor)).setOnCheckedChangeListener(new EditorToggleListener(this));
    }

    public void onClick(View v) {
        int id = v.getId();
        // Ids other than the three checked here are ignored.
        if (id == R.id.app_share_board) {
            new ShareAction(this).setDisplayList(BOARD).withText("来自友盟分享面板")
                    .setCallback(shareListener).open();
        } else if (id == R.id.app_share_custom) {
            // addButton puts an extra item beside the platforms. No text or share callback is set
            // here, so what a tap does is left to the board-click listener.
            new ShareAction(this).setDisplayList(BOARD).addButton("自定义按钮", "umeng_sharebutton_custom")
                    .setShareboardclickCallback(new ShareBoardCustomListener(this)).open();
        } else if (id == R.id.app_share_multi) {
            new ShareAction(this).setDisplayList(BOARD)
                    .setShareboardclickCallback(new ShareBoardMultiListener(this)).open();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super and hands each result to the share SDK; without this call the SDK would
        // not get the results of the screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
