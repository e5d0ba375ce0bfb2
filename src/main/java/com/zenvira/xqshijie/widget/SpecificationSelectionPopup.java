/*
 * Shows a bottom sheet where the user picks a house for a product and confirms it into an order
 * screen. The constructor binds the views, sets up the window and starts an asynchronous
 * specification load for productId through a callback that holds this popup. Picking a grid item
 * marks it in the adapter, stores the house and shows its price, name and area. Confirming then
 * opens ConfirmOrderActivity with the product and house, and the activity window is dimmed while
 * the sheet is shown.
 */
package com.zenvira.xqshijie.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.ConfirmOrderActivity;
import com.zenvira.xqshijie.adapter.SpecificationSelectionAdapter;
import com.zenvira.xqshijie.api.SpecificationApi;
import com.zenvira.xqshijie.data.response.SpecificationSelectionResponse;
import com.zenvira.xqshijie.data.response.YltProductResponse;

/**
 *  规格选择窗口
 */
public class SpecificationSelectionPopup extends PopupWindow implements
        View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    View contentView;
    /**
     * adapter and specification are never assigned in this class, yet selectHouse dereferences
     * both, so it needs them set before it runs.
     */
    SpecificationSelectionAdapter adapter;
    private String productId;
    Activity activity;
    private ImageView closeView;
    ImageView coverView;
    TextView projectNameView;
    private TextView priceView;
    private TextView houseNameView;
    private TextView remindView;
    private TextView areaView;
    GridView houseGrid;
    private Button confirmButton;
    SpecificationSelectionResponse specification;
    /**
     * Stays null until selectHouse runs, so confirming without a pick starts no order.
     */
    private SpecificationSelectionResponse.HousesBean selectedHouse;

    public SpecificationSelectionPopup(Activity activity, String productId) {
        super(activity);
        this.activity = activity;
        this.productId = productId;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.popupwindow_specification_selection, null);
        closeView = (ImageView) contentView.findViewById(R.id.iv_specification_selection_close);
        coverView = (ImageView) contentView.findViewById(R.id.iv_specification_selection_project_cover);
        projectNameView = (TextView) contentView.findViewById(R.id.tv_specification_selection_project_name);
        priceView = (TextView) contentView.findViewById(R.id.tv_specification_selection＿house_price);
        houseNameView = (TextView) contentView.findViewById(R.id.tv_specification_selection_house_name);
        remindView = (TextView) contentView.findViewById(R.id.tv_specification_selection_remind);
        areaView = (TextView) contentView.findViewById(R.id.tv_specification_selection_house_area);
        houseGrid = (GridView) contentView.findViewById(R.id.gv_specification_selection_houselist);
        confirmButton = (Button) contentView.findViewById(R.id.btn_specification_selection_determine);

        initWindow();

        // This only starts the load; the result arrives later through SpecificationLoadCallback.
        loadSpecification();

        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        houseGrid.setOnItemClickListener(this);
        // Every dismissal, whether from close, confirm or otherwise, goes through onDismiss and
        // restores the window alpha.
        setOnDismissListener(this);
    }

    private void initWindow() {
        setContentView(contentView);
        // 设置popupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popupWindow弹出窗体可点击
        setFocusable(true);
        // 设置popupWindow弹出窗体动画效果
        setAnimationStyle(R.style.take_photo_anim);
        // 设置popupWindow弹出窗体的背景为全透明
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        contentView.setOnTouchListener(new SpecificationPopupTouchListener(this));

    }

    private void loadSpecification() {
        SpecificationApi specificationApi = new SpecificationApi(activity);
        specificationApi.loadSpecification(new SpecificationLoadCallback(this), productId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_specification_selection_close:
                dismiss();
                break;
            case R.id.btn_specification_selection_determine:
                // Without a loaded specification or a picked house, confirm just closes the popup.
                // Either way the popup is dismissed.
                if (specification != null && selectedHouse != null) {
                    // ConfirmOrderActivity reads the product to order from "YLTHOUSE".
                    YltProductResponse.DatasBean house = new YltProductResponse.DatasBean();
                    // The order item combines product-level data from the specification with the
                    // picked house's id and price.
                    house.mProjectId = productId;
                    house.mProjectCover = specification.mProjectCover;
                    house.mProjectName = specification.mProjectName;
                    house.mHouseId = selectedHouse.mHouseId;
                    house.mHousePrice = selectedHouse.mHousePrice;
                    Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                    intent.putExtra("YLTHOUSE", house);
                    activity.startActivity(intent);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectHouse(position);
    }

    /**
     * position serves both as the adapter's highlighted position and as the index into
     * specification.mHouses. The adapter is redrawn before the house is read.
     */
    public void selectHouse(int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        selectedHouse = specification.mHouses.get(position);

        // mHasCert chooses the price label: "1" uses the money prefix and hides the reminder, and
        // "0" uses the earnest prefix and shows it. Any other value leaves both unchanged.
        // AbsoluteSizeSpan(33) sets 33 pixels over characters 0 to 1 or 0 to 4 of the label.
        if (selectedHouse.mHasCert.equals("1")) {
            remindView.setVisibility(View.GONE);
            SpannableString p = new SpannableString(activity.getResources().getString(R.string.money) + selectedHouse.mHousePrice);
            p.setSpan(new AbsoluteSizeSpan(33), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
            priceView.setText(p);
        } else if (selectedHouse.mHasCert.equals("0")) {
            remindView.setVisibility(View.VISIBLE);
            SpannableString p = new SpannableString(activity.getResources().getString(R.string.earnest) + selectedHouse.mHousePrice);
            p.setSpan(new AbsoluteSizeSpan(33), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
            priceView.setText(p);
        }

        houseNameView.setText(selectedHouse.mHouseName);
        areaView.setText(selectedHouse.mHouseArea + activity.getResources().getString(R.string.square));

    }

    /**
     * Dims or restores the whole activity window: showAtBottom passes 0.5 and onDismiss passes
     * 1.0.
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
