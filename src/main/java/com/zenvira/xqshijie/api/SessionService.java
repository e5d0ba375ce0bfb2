/*
 * Requests an access token for a member and uploads an image file for that member. uploadImage
 * reads the whole file into memory with readBytes, base64-encodes it without line breaks and sends
 * it with the token and member id. A read error ends the upload before any request is made. Both
 * calls post through the shared HttpClient to ApiConfig paths, with no response class, and pass
 * the result to a callback built with this service and the listener.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;
import android.util.Base64;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Access token and image upload (头像).
 */
public class SessionService extends ContextHolder {

    public SessionService(Context context) {
        super(context);
    }

    /**
     * 获取AccessToken
     */
    public void getAccessToken(ResponseCallback listener, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("member_id", memberId);
        // This overload of request is given no response class, unlike the ones in the other api
        // classes.
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat(ApiConfig.ACCESS_TOKEN),
                params, new AccessTokenCallback(this, listener));
    }

    /**
     * 上传图片, sent as base64 in the form param "image". A file that cannot be read is reported
     * to listener as a failure under ApiConfig.IMAGE.
     */
    public void uploadImage(ResponseCallback listener, String accessToken, String memberId, File image) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("member_id", memberId);
        try {
            // NO_WRAP keeps the base64 text on one line. A 3000-byte file becomes 4000 characters,
            // and both the bytes and the text are held in memory at once.
            params.put("image", Base64.encodeToString(readBytes(image), Base64.NO_WRAP));
        } catch (IOException e) {
            // The flag is false because this is a local read error, reported under the upload path
            // so the listener sees it as a failed upload.
            listener.onFailure(ApiConfig.IMAGE, e, false);
            return;
        }
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat(ApiConfig.IMAGE),
                params, new ImageCallback(this, listener));
    }

    /**
     * Reads in 4096-byte chunks until read returns zero or less, closing the stream in finally
     * even if a read throws. A 10000-byte file takes reads of 4096, 4096 and 1808 bytes.
     */
    private static byte[] readBytes(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
