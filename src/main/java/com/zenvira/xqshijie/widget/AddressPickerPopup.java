/*
 * Shows a three-level province, city and district picker as a bottom sheet built on three linked
 * wheels, and hands the chosen beans to a listener on confirm. The constructor fills the lists
 * from the address response, then fills the wheels. Moving the province wheel rebuilds the city
 * and district wheels, moving the city wheel rebuilds the district wheel, and moving the district
 * wheel only updates the selection. The selected province, city and district fields are the shared
 * state that confirm reports, and the activity window stays dimmed while the popup is shown.
 */
package com.zenvira.xqshijie.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.response.AddressJsonResponse;
import com.zenvira.xqshijie.data.response.AddressJsonResponse.RegionsBean.ProvincesBean;
import com.zenvira.xqshijie.data.response.AddressJsonResponse.RegionsBean.ProvincesBean.CitysBean;
import com.zenvira.xqshijie.data.response.AddressJsonResponse.RegionsBean.ProvincesBean.CitysBean.DistrictsBean;
import com.zenvira.xqshijie.widget.wheel.WheelChangedListener;
import com.zenvira.xqshijie.widget.wheel.WheelView;
import com.zenvira.xqshijie.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * 具有popupWindow样式的地址选择框
 */
public class AddressPickerPopup extends PopupWindow implements
        View.OnClickListener, PopupWindow.OnDismissListener, WheelChangedListener {

    private final Activity activity;
    private final OnAddressSelectedListener listener;
    private final TextView cancelView;
    private final TextView determineView;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    /**
     * Province labels in the same order as provinces, so a province wheel index is also an index
     * into provinces; it stays null if the response has no provinces.
     */
    protected String[] provinceNames;
    private String selectedName;
    private List<ProvincesBean> provinces;
    private List<CitysBean> citys;
    private List<DistrictsBean> districts;
    private ProvincesBean selectedProvince;
    private CitysBean selectedCity;
    private DistrictsBean selectedDistrict;
    /**
     * A single blank entry, shown by the city or district wheel when the current level has nothing
     * to list.
     */
    private String[] emptyItems = new String[]{""};
    View contentView;
    private AddressJsonResponse addressData;

    public AddressPickerPopup(Activity activity, AddressJsonResponse addressData, OnAddressSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.addressData = addressData;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.popupwindow_mailing_address, null);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        determineView = (TextView) contentView.findViewById(R.id.tv_determine);
        provinceWheel = (WheelView) contentView.findViewById(R.id.wv_province);
        cityWheel = (WheelView) contentView.findViewById(R.id.wv_city);
        districtWheel = (WheelView) contentView.findViewById(R.id.wv_district);
        // loadAddressData must run before setupWheels, because setupWheels reads provinceNames and
        // updateCities reads provinces.
        initWindow();
        loadAddressData();
        determineView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        provinceWheel.addChangedListener(this);
        cityWheel.addChangedListener(this);
        districtWheel.addChangedListener(this);
        setupWheels();
    }

    private void initWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.take_photo_anim);
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        contentView.setOnTouchListener(new AddressPopupTouchListener(this));
        // With itself as dismiss listener, every dismissal, including confirm, cancel and a touch
        // above the sheet, passes through onDismiss and restores full window alpha.
        setOnDismissListener(this);
    }

    private void setupWheels() {
        ArrayWheelAdapter<String> adapterProvinces = new ArrayWheelAdapter<String>(activity, provinceNames);
        provinceWheel.setViewAdapter(adapterProvinces);
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        districtWheel.setVisibleItems(5);
        // When the first province has cities, updateCities already rebuilds the district wheel;
        // this call rebuilds it again from the city wheel's current item.
        updateCities();
        updateDistricts();
    }

    /**
     * Rebuilds the district wheel from the city at the city wheel's current index, resets it to
     * the first row and selects that district. For example, city index 1 with districts A and B
     * gives a wheel of A and B at position 0, with selectedDistrict A.
     */
    private void updateDistricts() {
        if (citys == null || citys.isEmpty()) {
            return; // updateCities has already blanked the district wheel
        }
        int city_index = cityWheel.getCurrentItem();
        selectedCity = citys.get(city_index);
        districts = selectedCity.districts;
        if (districts != null && !districts.isEmpty()) {
            String[] areas = new String[districts.size()];
            for (int i = 0; i < areas.length; i++) {
                areas[i] = districts.get(i).name;
            }
            ArrayWheelAdapter<String> adapterAreas = new ArrayWheelAdapter<String>(activity, areas);
            districtWheel.setViewAdapter(adapterAreas);
            districtWheel.setCurrentItem(0);
            selectedDistrict = districts.get(0);
        } else {
            //为空时要添加一个表示为空的item，不然当地址全为空时没有wheel.
            ArrayWheelAdapter<String> adapterAreas = new ArrayWheelAdapter<String>(activity, emptyItems);
            districtWheel.setViewAdapter(adapterAreas);
            selectedDistrict = null;
        }
    }

    /**
     * Updates the city wheel
     */
    private void updateCities() {
        // The city wheel is reset to index 0 before updateDistricts reads it, so the first city's
        // districts are listed. An empty city list blanks both lower wheels and clears the city
        // and district selection.
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinces.get(pCurrent);
        citys = selectedProvince.citys;
        if (citys != null && !citys.isEmpty()) {
            String[] cities = new String[citys.size()];
            for (int j = 0; j < citys.size(); j++) {
                cities[j] = citys.get(j).name;
            }
            ArrayWheelAdapter<String> adapterCities = new ArrayWheelAdapter<String>(activity, cities);
            cityWheel.setViewAdapter(adapterCities);
            cityWheel.setCurrentItem(0);
            updateDistricts();
        } else {
            //为空时要添加一个表示为空的item，不然当地址全为空时没有wheel.
            ArrayWheelAdapter<String> adapterCities = new ArrayWheelAdapter<String>(activity, emptyItems);
            cityWheel.setViewAdapter(adapterCities);

            ArrayWheelAdapter<String> adapterAreas = new ArrayWheelAdapter<String>(activity, emptyItems);
            districtWheel.setViewAdapter(adapterAreas);
            selectedCity = null;
            selectedDistrict = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm hands over the current selection. City and district may be null when the chosen
        // province has no cities or the chosen city has no districts, and both buttons dismiss
        // afterwards.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_determine:
                listener.onAddressSelected(selectedProvince, selectedCity, selectedDistrict);
                dismiss();
                break;
        }
    }

    public interface OnAddressSelectedListener {
        public void onAddressSelected(ProvincesBean province, CitysBean city, DistrictsBean dis);
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes cascade downward only: a province change resets city and district, a city change
        // resets district, and newValue for the district wheel indexes the current districts list.
        switch (wheel.getId()) {
            case R.id.wv_province:
                updateCities();
                break;
            case R.id.wv_city:
                updateDistricts();
                break;
            case R.id.wv_district:
                if (districts != null && !districts.isEmpty()) {
                    selectedDistrict = districts.get(newValue);
                } else {
                    selectedDistrict = null;
                }
                break;
        }
    }

    /**
     * Preselects the first province, its first city and that city's first district where each
     * exists, then builds provinceNames in list order. It does not touch the wheels, so calling it
     * again after construction changes the selection without refreshing what is shown.
     */
    public void loadAddressData() {
        provinces = addressData.Regions.provinces;
        if (provinces != null && !provinces.isEmpty()) {
            selectedProvince = provinces.get(0);
            citys = provinces.get(0).citys;
            if (citys != null && !citys.isEmpty()) {
                selectedCity = citys.get(0);
                districts = citys.get(0).districts;
                if (districts != null && !districts.isEmpty()) {
                    selectedDistrict = districts.get(0);
                }
            }
            provinceNames = new String[provinces.size()];
            for (int i = 0; i < provinces.size(); i++) {
                provinceNames[i] = provinces.get(i).name;
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup, which is how the
     * background dims: 0.5 in showAtBottom and 1.0 in onDismiss.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = f;
        activity.getWindow().setAttributes(wl);
    }

    public void showAtBottom(View parent) {
        setWindowAlpha(0.5f);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

}
