/*
 * Subclasses the library's ShareCallbackActivity as is, adding no code.
 */
package share.com.libshare.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity{
}
