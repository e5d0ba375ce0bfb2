/*
 * Bridges the address picker popup to AddaNewAddressActivity: each selection is written into the
 * activity's package-visible name and id fields, and the mailing-address text view is rebuilt from
 * them.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.data.response.AddressJsonResponse;
import com.zenvira.xqshijie.widget.AddressPickerPopup;

/**
 * Copies the picked region's names and ids into the activity and refreshes the region text.
 */
class AddressPickerListener implements AddressPickerPopup.OnAddressSelectedListener {
    final AddaNewAddressActivity activity;

    AddressPickerListener(AddaNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(AddressJsonResponse.RegionsBean.ProvincesBean province, AddressJsonResponse.RegionsBean.ProvincesBean.CitysBean city, AddressJsonResponse.RegionsBean.ProvincesBean.CitysBean.DistrictsBean county) {

        // A null province skips every assignment, so the fields keep the previous pick, yet the
        // text below is still rebuilt.
        if (province != null) {

            activity.provinceName = province.name;
            activity.provinceId = province.id;
            if (city != null) {
                activity.cityName = city.name;
                activity.cityId = city.id;
                if (county != null) {
                    activity.countyName = county.name;
                    activity.countyId = county.id;
                } else {
                    // A missing lower level is stored as an empty name with id "0", so no county
                    // or city left over from an earlier pick survives.
                    activity.countyName = "";
                    activity.countyId = "0";
                }
            } else {
                activity.cityName = "";
                activity.cityId = "0";
                activity.countyName = "";
                activity.countyId = "0";
            }
        }
        // Joins the three names with single spaces; with no city or county picked, this is the
        // province name followed by two spaces.
        activity.tv_addanewaddress_mailing_address.setText(activity.provinceName + " " + activity.cityName + " " + activity.countyName);

    }

}
