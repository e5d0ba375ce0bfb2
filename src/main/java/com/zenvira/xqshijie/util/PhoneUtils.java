package com.zenvira.xqshijie.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.zenvira.xqshijie.data.response.LoginResponse;

import java.util.regex.Pattern;

/**
 * Checks of phone and ID numbers, the stored login, and small view helpers.
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[0-9Xx]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final String[] PICTURE_TYPE_NAMES = {"效果图", "实景图", "样板间", "户型图", "区位图", "配套图", "其他"};
    private static final long FAST_CLICK_MS = 800;
    private static long lastClickTime;

    /**
     * Reports that a scroll reached an edge: -1 left, 1 right.
     */
    public interface ScrollCallback {
        void onScrolled(int edge);
    }

    /**
     * Moves between the photo pages: stay on (or go back to) the first, advance to the next, or
     * leave the screen.
     */
    public interface PageEdgeListener {
        void onStay();

        void onAdvance();

        void onExit();
    }

    public interface PageSelectListener {
        void onPageSelected(int position);
    }

    /** Preferences filled from the member record of a login reply, in the reply's field order. */
    private static final String[] MEMBER_KEYS = {"member_id", "member_mobile", "member_password",
            "member_nickname", "member_avatar", "member_sex", "member_fullname", "member_id_number",
            "bankcard_code", "open_bank", "open_branch", "open_city", "province_id", "province_name",
            "city_id", "city_name", "county_id", "county_name", "address"};

    /**
     * Stores the member record of a successful login and marks the member as logged in.
     */
    public static void saveLoginInfo(Context context, LoginResponse response) {
        String[] values = {response.mMemberId, response.mMemberMobile, response.mMemberPassword,
                response.mMemberNickname, response.mMemberAvatar, response.mMemberGender,
                response.mMemberFullname, response.mMemberIdNumber, response.mBankcardCode,
                response.mOpenBank, response.mOpenBranch, response.mOpenCity, response.mProvinceId,
                response.mProvinceName, response.mCityId, response.mCityName, response.mCountyId,
                response.mCountyName, response.mAddress};
        PreferenceUtils prefs = PreferenceUtils.getInstance(context);
        for (int i = 0; i < MEMBER_KEYS.length; i++) {
            prefs.putString(MEMBER_KEYS[i], StringUtils.safeString(values[i]));
        }
        prefs.putBoolean("login", true);
    }

    /**
     * Forgets everything saveLoginInfo stored and marks the member as logged out.
     */
    public static void clearLoginInfo(Context context) {
        PreferenceUtils prefs = PreferenceUtils.getInstance(context);
        for (String key : MEMBER_KEYS) {
            prefs.putString(key, "");
        }
        prefs.putBoolean("login", false);
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * An 18-character resident ID number with a real birth date and a matching check character.
     */
    public static boolean isValidIdCard(String idNumber) {
        if (idNumber == null || !ID_CARD.matcher(idNumber).matches()) {
            return false;
        }
        int year = Integer.parseInt(idNumber.substring(6, 10));
        int month = Integer.parseInt(idNumber.substring(10, 12));
        int day = Integer.parseInt(idNumber.substring(12, 14));
        int[] monthDays = {31, (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28,
                31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (year < 1900 || month < 1 || month > 12 || day < 1 || day > monthDays[month - 1]) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * True when called again within a short time of the last call, so a double tap acts once.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /**
     * Whether the view is cut off by the left or right edge of the screen.
     */
    public static boolean isViewAtEdge(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        return location[0] < 0 || location[0] + view.getWidth() > screenWidth;
    }

    /**
     * Name of a photo type; types are numbered from 1.
     */
    public static String getPictureTypeName(int type) {
        return type >= 1 && type <= PICTURE_TYPE_NAMES.length ? PICTURE_TYPE_NAMES[type - 1] : "";
    }
}
