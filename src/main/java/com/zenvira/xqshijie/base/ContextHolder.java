package com.zenvira.xqshijie.base;

import android.content.Context;

/**
 * Holds the context that an api class sends its requests and reads its preferences with.
 */
public class ContextHolder {
    protected Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
