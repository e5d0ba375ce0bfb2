/*
 * Renders the user's orders and carries out order deletion. convert first hides every optional
 * control, then picks what to show from the status code. Unpaid orders get a countdown plus, by
 * order type, a pay button or a status note; orders awaiting the balance show the amount still
 * owed and a pay button. Countdowns start only after a CountDownView is supplied, and their ticks
 * and finish come back through CountDownTickCallback. To delete, a dialog leads to deleteOrder,
 * which saves the row position and calls the close API with this adapter as callback. A success
 * result removes that row and resizes the host list view.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.MyOrderActivity;
import com.zenvira.xqshijie.api.OrderCloseApi;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.MyOrderResponse;
import com.zenvira.xqshijie.data.response.OrderCloseResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.NumberFormatter;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.util.TimeFormatter;
import com.zenvira.xqshijie.widget.countdown.CountDownView;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

public class MyOrderAdapter extends ItemAdapter<MyOrderResponse.OrderBean> implements ResponseCallback {

    /**
     * When false, rows show the default drawable and no image is loaded.
     */
    public boolean showImage = true;
    private CountDownView countDownView;
    /**
     * Length of the payment window: 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour, until
     * setCountDownHours replaces it.
     */
    private long countDownMillis = 1 * 60 * 60 * 1000;

    Context context;
    public static long lastClickTime;
    /**
     * Kept so removeItem can recompute the list view's height after a row is dropped.
     */
    private ListView listView;

    /**订单列表中订单删除时选定的对象位置 */
    private int position;

    /**
     * Notifying re-binds the rows, so unpaid orders start their countdowns with the new driver.
     */
    public void setCountDownView(CountDownView countDownView) {
        this.countDownView = countDownView;
        this.notifyDataSetChanged();
    }

    /**
     * Example: "2" gives 2 * 3,600,000 = 7,200,000 ms. Non-numeric text throws
     * NumberFormatException and keeps the old value. The new window only affects countdowns
     * started afterwards, since startCountDown reads it at start time.
     */
    public void setCountDownHours(String hours) {
        countDownMillis = Long.parseLong(hours) * 60L * 60L * 1000L;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    /**
     * The context must be a MyOrderActivity, because the loading calls and result handlers cast
     * it.
     */
    public MyOrderAdapter(Context context, ListView listView) {
        super(context, R.layout.adapter_my_order);
        this.context = context;
        this.listView = listView;
    }

    @Override
    public void convert(ViewHolder holder, final MyOrderResponse.OrderBean item) {
    if (showImage) {
        // The project cover is preferred; the house thumbnail is used only when the cover is
        // empty.
        if (StringUtils.isEmpty(item.mProjectCover)) {
            ImageLoader.getInstance().loadImageOrLocalFile(context, item.mHouseThumb, (ImageView) holder.getView(R.id.iv_order_item_pic), R.drawable.ic_ylt_productdefault);
        } else {
            ImageLoader.getInstance().loadImageOrLocalFile(context, item.mProjectCover, (ImageView) holder.getView(R.id.iv_order_item_pic), R.drawable.ic_ylt_productdefault);
        }
    } else {
        holder.setImageResource(R.id.iv_order_item_pic, R.drawable.ic_ylt_productdefault);
    }
    holder.setText(R.id.tv_address_name, item.mProjectName);
        holder.setText(R.id.tv_order_price, context.getResources().getString(R.string.money) + NumberFormatter.formatNumber(item.mOrderTotal));
    TextView btnPay = (TextView) holder.getView(R.id.btn_pay_money);

    // Rows are recycled, so every control a status may show is hidden first, and each case below
    // turns on only what it needs.
    holder.getView(R.id.tv_close).setVisibility(View.GONE);
    holder.getView(R.id.tv_time_count_down).setVisibility(View.GONE);
    holder.getView(R.id.ll_order_status_desc).setVisibility(View.GONE);
    holder.getView(R.id.ll_contract).setVisibility(View.GONE);
    holder.getView(R.id.btn_again_buy).setVisibility(View.GONE);
    holder.getView(R.id.ll_order_status_desc).setVisibility(View.GONE);
    holder.getView(R.id.btn_more_concessions).setVisibility(View.GONE);
    btnPay.setVisibility(View.GONE);
    // The price note is visible by default; only status "100" hides it again.
    holder.getView(R.id.tv_order_status_price_desc).setVisibility(View.VISIBLE);
    // Orange is the default status colour; settled, closed, cancelled and refunded cases switch to
    // grey.
    holder.setTextColor(R.id.tv_order_status, R.color.orange_light); //将 tv_order_status 的字体颜色修改成橘色

        // Switching on a null status throws NullPointerException. A code matching no case keeps
        // only the reset visibility and colour; the status text is not changed.
        switch (item.mOrderTatus) {
            case "1": //待付款
                holder.getView(R.id.tv_time_count_down).setVisibility(View.VISIBLE);
                btnPay.setBackgroundResource(R.drawable.common_btn_empty_orange);
                btnPay.setTextColor(context.getResources().getColor(R.color.orange_light));
                holder.setText(R.id.tv_order_status, R.string.to_be_paying);
                holder.getView(R.id.tv_time_count_down).setTag(item.mOrderId);
                // indexOf finds the first equal order, or -1 if absent. The whole row view is
                // passed so tick updates can find tv_time_count_down inside it.
                startCountDown(getData().indexOf(item), item, holder.getConvertView());
                // Shown when the time runs out (onCountDownFinished): the order can then be deleted.
                holder.getView(R.id.tv_close).setOnClickListener(new DeleteOrderClickListener(this, item));

                // Type "1" gets a pay button opening online payment, and type "4" shows a status
                // note instead. Any other type shows neither, and a null type throws
                // NullPointerException.
                if (item.mOrderType.equals("1")) {
                    btnPay.setVisibility(View.VISIBLE);
                    btnPay.setOnClickListener(new PayOrderClickListener(this,item));
                } else if (item.mOrderType.equals("4")) {
                    holder.getView(R.id.ll_order_status_desc).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_order_status_desc, context.getString(R.string.change_order_status));
                }
                break;
            case "2": //全款
                holder.setTextColor(R.id.tv_order_status, R.color.defuat_text_grey_color);
                holder.setText(R.id.tv_order_status, R.string.outright);
                break;
            case "4": //等待付尾款
                btnPay.setVisibility(View.VISIBLE);
                btnPay.setBackgroundResource(R.drawable.common_btn_empty_orange);
                btnPay.setTextColor(context.getResources().getColor(R.color.orange_light));
                holder.getView(R.id.ll_order_status_desc).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_order_status_desc, R.string.pay);
                // Example: total "1000" and paid "300" show the money prefix plus 700 formatted. A
                // null or non-numeric value makes parseDouble throw.
                holder.setText(R.id.tv_order_status_price_desc, context.getResources().getString(R.string.money) + NumberFormatter.formatNumber(Double.parseDouble(item.mOrderTotal) - Double.parseDouble(item.mAllPayPrice)));
                holder.setText(R.id.tv_order_status, R.string.wait_pay_the_balance);
                // OrderActionClickListener chooses the payment screen by order type.
                btnPay.setOnClickListener(new OrderActionClickListener(this, item));
                break;
            case "21":
                holder.setTextColor(R.id.tv_order_status, R.color.defuat_text_grey_color);
                holder.setText(R.id.tv_order_status, item.mOrderTatus);
                holder.setText(R.id.tv_order_status, R.string.closed);
                break;
            case "100": //已取消
                holder.setTextColor(R.id.tv_order_status, R.color.defuat_text_grey_color);
                holder.setText(R.id.tv_order_status, item.mOrderTatus);
                holder.setText(R.id.tv_order_status, R.string.cancelled);
                holder.getView(R.id.tv_order_status_price_desc).setVisibility(View.GONE);
                holder.setText(R.id.tv_order_status_desc, item.mCusomterName);
                break;
            case "101":
                holder.setTextColor(R.id.tv_order_status, R.color.defuat_text_grey_color);
                holder.setText(R.id.tv_order_status, R.string.closed);
                break;
            case "105":
                holder.setText(R.id.tv_order_status, R.string.refund_review);
                break;
            case "108": //审核不通过
                holder.setText(R.id.tv_order_status, R.string.audited_without_refund);
                break;
            case "107": //已退款
                holder.setTextColor(R.id.tv_order_status, R.color.defuat_text_grey_color);
                holder.setText(R.id.tv_order_status, R.string.refunded);
                break;
            case "109":
                holder.setText(R.id.tv_order_status, R.string.refunding);
                break;
        }
    }

    /**
     * mDifferenceData is taken as seconds and subtracted from the window. Example: 3,600,000 - 600
     * * 1000 leaves 3,000,000 ms, ticking every second. This does nothing until
     * setCountDownView has supplied the driver.
     */
    private void startCountDown(int position, MyOrderResponse.OrderBean item, View textView) {
        if (countDownView != null) {
            // A non-numeric mDifferenceData makes parseLong throw NumberFormatException before
            // anything starts.
            countDownView.start(textView, countDownMillis - Long.parseLong(item.mDifferenceData) * 1000L, 1000L, new CountDownTickCallback(this, position));
        }
    }

    /**
     * The text view is looked up inside the row view on each tick. Remaining milliseconds become
     * whole seconds by integer division; for example, 2,999,500 ms gives 2999 s.
     */
    final void updateCountDownText(int position, View textView, long millisUntilFinished, long interval) {
        TextView countDownText = (TextView) textView.findViewById(R.id.tv_time_count_down);
        countDownText.setText(TimeFormatter.formatCountDown(context, millisUntilFinished / 1000) + "");
    }

    /**
     * Hides the countdown and reveals the close control, whose click listener was set in convert.
     * The text is cleared so no stale time shows if the view is counted down again.
     */
    void onCountDownFinished(int position, View textView) {
        textView.findViewById(R.id.tv_time_count_down).setVisibility(View.GONE);
        textView.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
        TextView countDownText = (TextView) textView.findViewById(R.id.tv_time_count_down);
        countDownText.setText("");
    }

    @Override
    public void onSuccess(String messageId, Object response) {
        ((MyOrderActivity) context).dismissLoading();
        // Result "01" removes the row at the position saved by deleteOrder. Result "03" shows the
        // server's message as a toast. Other codes only hide the loading indicator.
        OrderCloseResponse closelResponse = (OrderCloseResponse) response;
        if (closelResponse.mResult.equals("01")) {
            Toast.makeText(context, "订单删除成功", Toast.LENGTH_SHORT).show();
            removeItem();//删除对象
        } else if (closelResponse.mResult.equals("03")) {
            Toast.makeText(context, closelResponse.mMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**删除item值*/
    private void removeItem() {
        // indexOf gives -1 when the order was not in the list at delete time; removal is then
        // skipped but the list still refreshes.
        if (position >= 0) {
            getData().remove(position);
        }
        notifyDataSetChanged();
        // 修改完之后要更新listview的高度
        ListViewUtil.setListViewHeightBasedOnChildren(listView);
    }

    @Override
    public void onFailure(String msg, Throwable throwable, boolean isNoNet) {
        ((MyOrderActivity) context).dismissLoading();
        // Every failure, with or without network, shows the same generic network error toast after
        // hiding loading.
        Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String msg) {

    }

    /**
     * 删除订单
     * @param item
     */
    public void deleteOrder(MyOrderResponse.OrderBean item) {
        // remember which row to drop once the server confirms
        position = getData().indexOf(item);
        ((MyOrderActivity) context).showLoading(false);
        // A new API object is used per request; its result comes back to this adapter through
        // onSuccess or onFailure.
        OrderCloseApi closeApi = new OrderCloseApi(context);
        closeApi.closeOrder(this,item.mOrderId);
    }

    /**
     * 显示 删除确认提醒框
     * @param context
     * @param item
     */
    public void showDeleteConfirm(Context context, MyOrderResponse.OrderBean item) {
        // The dialog cannot be cancelled, so the user must press a button: cancel only closes it,
        // and confirm calls deleteOrder.
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.showTitle(false).cornerRadius(5).contentGravity(Gravity.CENTER).content(context.getString(R.string.confirm_delete_order)).setCancelable(false);
        messageDialog.show();
        // Listeners are attached after show, in the order cancel then confirm, the same order the
        // address delete dialog uses.
        messageDialog.setButtonListeners(new DialogButtonListener[]{new CancelDeleteOrderListener(this, messageDialog), new ConfirmDeleteOrderListener(this, messageDialog, item)});
    }

}
