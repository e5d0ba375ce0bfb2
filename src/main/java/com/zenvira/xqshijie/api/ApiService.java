/*
 * A bare ContextHolder subclass that stores a Context and adds no methods.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.base.ContextHolder;

public class ApiService extends ContextHolder {

    public ApiService(Context context) {
        super(context);
    }

}
