/*
 * Hosts the main screen: a left sliding menu whose list switches fragments in one content
 * container, starting with the home page. initView wires up the menu and fragments, a
 * network-state receiver that onDestroy unregisters, a delayed update task, an auto-login from
 * stored credentials and a storage permission request. switchFragment keeps a single visible
 * fragment, tracked in currentFragment. When that fragment is a WebViewFragment, it also changes
 * how back and the left title text behave. Leaving goes through a confirm dialog whose positive
 * button leads to exitApp.
 */
package com.zenvira.xqshijie.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.AccountApi;
import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.appupdate.NetStateChangeReceiver;
import com.zenvira.xqshijie.appupdate.UpdateAppManager;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.data.bean.MenuleftItemBean;
import com.zenvira.xqshijie.fragment.MenuFragmentFactory;
import com.zenvira.xqshijie.fragment.WebViewFragment;
import com.zenvira.xqshijie.util.PermissionUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	public SlidingMenu slidingMenu;
	ListView menuList;
	private ItemAdapter<MenuleftItemBean> menuAdapter;
	public FragmentManager fragmentManager;
	private Fragment currentFragment;
	private NetStateChangeReceiver netStateReceiver;

	private long mLastTime = 0;

	/**
	 * Matched in onRequestPermissionsResult to the storage request made in initView.
	 */
	private static final int REQUEST_CODE_STORAGE = 3;
	private String memberMobile;
	private String memberPassword = "";
	private AccountApi loginPresenter;
	private String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Override
	public View createContentView() {
		return View.inflate(this, R.layout.activity_main, null);
	}

	@Override
	public void initView() {
		// Values saved by an earlier login; auto-login runs only when both are non-empty.
		memberMobile = PreferenceUtils.getInstance(this).getString("member_mobile");
		memberPassword = PreferenceUtils.getInstance(this).getString("member_password");
		initSlidingMenu();
		fragmentManager = getSupportFragmentManager();
		menuList = (ListView) findViewById(R.id.lv);
		// The home fragment is looked up by its tag first, so one the fragment manager already
		// holds is reused rather than created a second time.
		String tag = MenuFragmentFactory.getFragmentTag(R.id.menu_home_page_v);
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		fragment = fragment == null
				? MenuFragmentFactory.createFragment(R.id.menu_home_page_v, getResources().getString(R.string.menu_home_page), this)
				: fragment;
		switchFragment(fragment, tag);
		menuList.setAdapter(
				menuAdapter = new MenuAdapter(this, this, R.layout.menu_frame_left_item, createMenuItems()));
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		netStateReceiver = new NetStateChangeReceiver();
		UpdateAppManager.registerNetReceiver(this, netStateReceiver);
		// Runs MainUpdateRunnable once, 10 * 1000 ms = 10 seconds after setup.
		new Handler().postDelayed(new MainUpdateRunnable(this), 10 * 1000);
		// 自动登录
		if (!StringUtils.isEmpty(memberMobile) && !StringUtils.isEmpty(memberPassword)) {
			autoLogin();
		}
		if (PermissionUtils.lacksPermissions(this, storagePermissions)) {
			ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_CODE_STORAGE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT); // 显示左边还是右边
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN); // 设置触摸屏幕的模式
		slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
		// 设置划出时主页面显示的剩余宽度
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置渐入渐出效果的值
		slidingMenu.setFadeDegree(0.35f);
		// The menu is attached to the activity content before its layout is set and its canvas
		// transformer is installed.
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.menu_frame_left);
		initMenuTransformer(slidingMenu);

	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_BigIV_left:
			slidingMenu.toggle();
			break;
		case R.id.ll_common_title_TV_left:
			// Inside a web page the left title text navigates back in the web view; on any other
			// fragment it opens or closes the menu, as the icon does.
			if (currentFragment instanceof WebViewFragment) {
				WebViewFragment webViewFragment = (WebViewFragment) currentFragment;
				if (webViewFragment != null) {
					webViewFragment.goBack();
				}
			} else {
				slidingMenu.toggle();
			}
			break;
		}
	}

	// 处理handler消息
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		// A message with what 2049 finishes this activity; every message first goes to the base
		// class handler above.
		case 2049:
			finish();
			break;
		}
	}

	private void initMenuTransformer(SlidingMenu menu) {
		menu.setBehindCanvasTransformer(new MainSlideTransformer(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * A null fragment changes nothing. If a different fragment is showing, it is hidden and the
	 * new one is added under tag, or shown if already added. If none is showing yet or the same
	 * one is passed, the fragment is only added if it isn't already. Example: the first call from
	 * initView has no current fragment, so the home page is added; a later switch to another page
	 * hides home and adds that page.
	 */
	public void switchFragment(Fragment fragment, String tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (fragment != null) {
			if (currentFragment != null && fragment != currentFragment) {
				if (!fragment.isAdded()) {
					transaction.hide(currentFragment).add(R.id.fragment_content, fragment, tag).commit();
				} else {
					transaction.hide(currentFragment).show(fragment).commit();
				}
			} else {
				if (!fragment.isAdded()) {
					transaction.add(R.id.fragment_content, fragment, tag).commit();
				}
			}
			// The old fragment is marked not visible and the new one visible; passing the current
			// fragment again leaves it visible.
			if (currentFragment != null) {
				currentFragment.setUserVisibleHint(false);
			}
			fragment.setUserVisibleHint(true);
			currentFragment = fragment;
		}
	}

	/**
	 * Builds the five menu entries in display order, each with its view id, icon and title.
	 */
	private List<MenuleftItemBean> createMenuItems() {
		List<MenuleftItemBean> menuItems = new ArrayList<MenuleftItemBean>();
		menuItems.add(new MenuleftItemBean(R.id.menu_home_page_v, R.drawable.ic_menu_homepage,
				getResources().getString(R.string.menu_home_page), false));
		menuItems.add(new MenuleftItemBean(R.id.menu_scenic_v, R.drawable.ic_menu_scenic,
				getResources().getString(R.string.menu_scenic), false));
		menuItems.add(new MenuleftItemBean(R.id.menu_ylt_v, R.drawable.ic_menu_ylt,
				getResources().getString(R.string.menu_ylt), false));
		menuItems.add(new MenuleftItemBean(R.id.menu_member_center_v, R.drawable.ic_menu_membercenter,
				getResources().getString(R.string.menu_member_center), false));
		menuItems.add(new MenuleftItemBean(R.id.menu_newcomer_v, R.drawable.ic_menu_newcomer,
				getResources().getString(R.string.menu_newcomer), false));
		return menuItems;
	}

	private void autoLogin() {
		// 自动登录
		if (loginPresenter == null) {
			loginPresenter = new AccountApi(this);
		}
		// Uses a separate callback object rather than this activity, and shows no loading
		// indicator while the request runs.
		loginPresenter.login(new LoginResultCallback(this), memberMobile, memberPassword);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case REQUEST_CODE_STORAGE:
			// Checked again after the result, so the dialog appears only if the permission is
			// still missing; it offers cancel or opening the app settings.
			if (PermissionUtils.lacksPermissions(this, storagePermissions)) {
				MessageDialog dialogAlert = new MessageDialog(this);
				dialogAlert.showTitle(false)
						.cornerRadius(5.0F)
						.contentGravity(Gravity.CENTER)
						.content(getString(R.string.lack_the_necessary_permissions))
						.show();
				dialogAlert.setButtonListeners(new DialogButtonListener[] {
						new CancelDialogAction(this, dialogAlert),
						new OpenAppSettingsAction(this, dialogAlert) });
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		UpdateAppManager.unregisterNetReceiver(this, netStateReceiver);
	}

	@Override
	public void onBackPressed() {
		if (currentFragment instanceof WebViewFragment) {
			WebViewFragment webViewFragment = (WebViewFragment) currentFragment;
			// Back first walks the web view's history; only when none is left does the quit dialog
			// appear.
			if (webViewFragment != null && webViewFragment.webView.canGoBack()) {
				webViewFragment.goBack();
				return;
			}
		}
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_dialog_info))
				.setMessage(getResources().getString(R.string.app_quit))
				.setPositiveButton(getResources().getString(R.string.determine), new ExitAppClickListener(this))
				.setNegativeButton(getResources().getString(R.string.btn_cancel_sting), new DismissClickListener(this))
				.show();
	}

	/**
	 * Finishes this screen, clears all notifications, stops the update, calls finishAllActivities
	 * on the application and kills the process; an exception at any step skips the remaining
	 * steps.
	 */
	final void exitApp() {
		try {
			finish();
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			nm.cancelAll();
			UpdateAppManager.stopUpdate(activity);
			MyApplication.getInstance().finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}
	}
}
