package com.zenvira.xqshijie.activity;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final InformationActivity activity;

    RadioCheckListener(InformationActivity informationActivity) {
        activity = informationActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // First button maps to "1", second to "2". Any other id leaves selectedOption unchanged.
        if (i == activity.firstRadioButton.getId()) {
            activity.selectedOption = "1";
        } else if (i == activity.secondRadioButton.getId()) {
            activity.selectedOption = "2";
        }
    }
}
