/*
 * Records the gender picked in InformationActivity's radio group as a code string in the
 * activity's selectedGender field, by comparing the checked id with the activity's two buttons.
 */
package com.zenvira.xqshijie.activity;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final InformationActivity activity;

    RadioCheckListener(InformationActivity informationActivity) {
        activity = informationActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Male maps to "1", female to "2". Any other id leaves selectedGender unchanged.
        if (checkedId == activity.maleRadioButton.getId()) {
            activity.selectedGender = "1";
        } else if (checkedId == activity.femaleRadioButton.getId()) {
            activity.selectedGender = "2";
        }
    }
}
