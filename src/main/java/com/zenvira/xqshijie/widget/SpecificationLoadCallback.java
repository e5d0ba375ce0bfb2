/*
 * Handles the house-type request for the popup. On success it stores the response, builds a grid
 * adapter from the houses, and shows the project name and cover. Otherwise it shows a
 * network-error toast.
 */
package com.zenvira.xqshijie.widget;

import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.SpecificationSelectionAdapter;
import com.zenvira.xqshijie.data.response.SpecificationSelectionResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.util.ImageLoader;

/**
 * Fills the house-type popup with the project's house types once they are loaded.
 */
class SpecificationLoadCallback implements ResponseCallback {

    final SpecificationSelectionPopup popup;

    SpecificationLoadCallback(SpecificationSelectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(String tag, Object result) {
        SpecificationSelectionResponse response = (SpecificationSelectionResponse) result;
        // Only a result code of "01" with a house list counts as success. A null response, any
        // other code or a missing list all take the failure path.
        if (response == null || !"01".equals(response.mResult) || response.mHouses == null) {
            onFailure(tag, null, false);
            return;
        }
        // The response is kept on the popup so other code can read the loaded data.
        popup.specification = response;
        // A new adapter is built on each successful load, replacing the previous one.
        popup.adapter = new SpecificationSelectionAdapter(popup.activity, response.mHouses);
        popup.houseGrid.setAdapter(popup.adapter);
        popup.projectNameView.setText(response.mProjectName);
        // The product default image shows while the cover loads.
        ImageLoader.getInstance().loadImageOrLocalFile(popup.activity, response.mProjectCover,
                popup.coverView, R.drawable.ic_ylt_productdefault);
    }

    @Override
    public void onFailure(String tag, Throwable t, boolean flag) {
        ToastUtil.makeToast(popup.activity, popup.activity.getString(R.string.net_error),
                Toast.LENGTH_SHORT).show();
    }
}
