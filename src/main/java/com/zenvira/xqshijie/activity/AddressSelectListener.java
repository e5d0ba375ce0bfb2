/*
 * Copies the region chosen in the address picker into InformationActivity's province, city and
 * district name and id fields. It then shows the three names, separated by spaces, in the
 * activity's regionView. A missing lower level is stored as an empty name with id "0".
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.data.response.AddressJsonResponse;
import com.zenvira.xqshijie.widget.AddressPickerPopup;

class AddressSelectListener implements AddressPickerPopup.OnAddressSelectedListener {

    final InformationActivity activity;

    AddressSelectListener(InformationActivity informationActivity) {
        activity = informationActivity;
    }

    @Override
    public void onAddressSelected(AddressJsonResponse.RegionsBean.ProvincesBean
                                          provincesBean, AddressJsonResponse.RegionsBean.ProvincesBean.CitysBean citysBean, AddressJsonResponse.RegionsBean.ProvincesBean.CitysBean.DistrictsBean districtsBean) {
        // With a null province nothing is overwritten, and the text is rebuilt from whatever the
        // activity already held.
        if (provincesBean != null) {
            activity.provinceName = provincesBean.name;
            activity.provinceId = provincesBean.id;
            if (citysBean != null) {
                activity.cityName = citysBean.name;
                activity.cityId = citysBean.id;
                if (districtsBean != null) {
                    activity.districtName = districtsBean.name;
                    activity.districtId = districtsBean.id;
                } else {
                    activity.districtName = "";
                    activity.districtId = "0";
                }
            } else {
                // A missing city also clears the district, so a province alone shows as its name
                // followed by two spaces.
                activity.cityName = "";
                activity.cityId = "0";
                activity.districtName = "";
                activity.districtId = "0";
            }
        }

        activity.regionView.setText(activity.provinceName + " " + activity.cityName + " "
                + activity.districtName);
    }
}
