package share.com.libshare.share_auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import share.com.libshare.R;

/**
 * Entry screen with three buttons that lead to sharing, authorization and user info. onCreate
 * inflates app_share_auth, finds the buttons and gives all three a single ShareNavigationListener,
 * which tells them apart by view id.
 */
public class ShareandAuthActivity extends Activity {
    private Button umeng_share;
    private Button umeng_auth;
    private Button get_userinfo;


    /**
     * Built with this during field initialization, before onCreate runs. The listener only uses
     * the activity when a click arrives.
     */
    private View.OnClickListener click = new ShareNavigationListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_share_auth);
        umeng_auth = (Button) this.findViewById(R.id.umeng_auth);
        umeng_share = (Button) this.findViewById(R.id.umeng_share);
        get_userinfo = (Button) this.findViewById(R.id.umeng_userinfo);
        umeng_auth.setOnClickListener(click);
        umeng_share.setOnClickListener(click);
        get_userinfo.setOnClickListener(click);
    }
}
