package share.com.libshare.share_auth;

import android.widget.CompoundButton;

import com.umeng.socialize.Config;

//是否开启原生编辑面板
class EditorToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ShareActivity activity;

    EditorToggleListener(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Config.OpenEditor is a static setting, so the choice applies to every later share,
            // not just this activity.
            Config.OpenEditor = true;
        } else {
            Config.OpenEditor = false;
        }
    }
}
