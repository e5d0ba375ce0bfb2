/*
 * Stand-in for UniversalVideoView's controller view (com.universalvideoview), which no registry
 * serves. It marks the controller's place in the layout and holds a framework MediaController,
 * which UniversalVideoView hands to the framework VideoView.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class UniversalMediaController extends FrameLayout {

    private MediaController controller;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    MediaController getController() {
        if (controller == null) {
            controller = new MediaController(getContext());
        }
        return controller;
    }
}
