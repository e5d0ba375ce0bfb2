/*
 * Builds a feedback submission and sends it to the server's "/sys/addFeedback" endpoint.
 * FeedbackCallback then reports the outcome to the caller's listener under the same path.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends ContextHolder {

    public FeedbackPresenter(Context context) {
        super(context);
    }

	public void submitFeedback(final ResponseCallback listener,
			String feedback, String contact, String userId) {
		String url = ApiConfig.BASE_URL.concat("/sys/addFeedback");

		// Form fields sent with the request; contact_type and refer are fixed, and the rest come
		// from the arguments.
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "");
		params.put("text", feedback);
		params.put("contact_type", "1");
		params.put("contact_way", contact);
		params.put("refer", "android");
		params.put("member_id", userId);

		// The reply is decoded as LoginResponse; the listener may be null.
		HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
				LoginResponse.class, new FeedbackCallback(this, listener));

	}

}
