/*
 * Holds a Context through ContextHolder and adds no requests of its own.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.base.ContextHolder;

public class AppPresenter extends ContextHolder {


    public AppPresenter(Context context) {
        super(context);
    }

}
