/*
 * Fills the form from PreferenceUtils in initView, routes clicks through onViewClick, and handles
 * replies from the member and session services in onSuccess by request tag. An avatar goes through
 * onActivityResult: the chosen or taken image is written to one cache file, an access token is
 * requested, and the token reply starts the upload. The region list comes from the bundled
 * sys_region.json and is shown by AddressPickerPopup. Leaving with unsaved changes first asks
 * through a MessageDialog.
 */
package com.zenvira.xqshijie.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.MemberService;
import com.zenvira.xqshijie.api.SessionService;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.response.AccessTokenResponse;
import com.zenvira.xqshijie.data.response.AddressJsonResponse;
import com.zenvira.xqshijie.data.response.ImageResponse;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.util.AssetUtils;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.PermissionUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.AddressPickerPopup;
import com.zenvira.xqshijie.widget.AvatarPopupWindow;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Member information: avatar, nickname, gender, region and the street address that the physical
 * card is mailed to. The avatar is uploaded at once (access token, then the image); the other
 * fields are sent with the save button through /member/updateMember and then kept in the
 * preferences that the member centre and the pay screens read.
 */
public class InformationActivity extends BaseActivity implements ResponseCallback {

    /**
     * Distinct codes, so onActivityResult and onRequestPermissionsResult can tell a gallery pick,
     * a camera shot and the camera permission apart.
     */
    private static final int REQUEST_PICK_PHOTO = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    EditText nameEdit;
    TextView regionView;
    RadioButton maleRadioButton;
    RadioButton femaleRadioButton;
    // 性别 "1" 男 "2" 女
    String selectedGender = "";
    /**
     * Empty names and id "0" stand for no region chosen.
     */
    String provinceName = "";
    String provinceId = "0";
    String cityName = "";
    String cityId = "0";
    String districtName = "";
    String districtId = "0";

    private View avatarLayout;
    private ImageView avatarImage;
    private RadioGroup genderGroup;
    private View regionLayout;
    private EditText detailEdit;
    private Button saveButton;

    private AddressPickerPopup regionPopup;
    private AvatarPopupWindow avatarPopup;
    private MemberService memberService;
    private SessionService sessionService;

    private String memberId;
    /**
     * Sent with every save; replaced as soon as an upload succeeds.
     */
    private String avatarUrl;
    /**
     * Always cacheDir/avatar.jpg, overwritten by each new image.
     */
    private File avatarFile;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_information, null);
        avatarLayout = view.findViewById(R.id.rl_information_avatar);
        avatarImage = (ImageView) view.findViewById(R.id.iv_information_avatar);
        nameEdit = (EditText) view.findViewById(R.id.et_information_nickname);
        genderGroup = (RadioGroup) view.findViewById(R.id.rg_information_gender);
        maleRadioButton = (RadioButton) view.findViewById(R.id.rb_information_male);
        femaleRadioButton = (RadioButton) view.findViewById(R.id.rb_information_female);
        regionLayout = view.findViewById(R.id.ll_information_region);
        regionView = (TextView) view.findViewById(R.id.tv_information_region);
        detailEdit = (EditText) view.findViewById(R.id.et_information_address);
        saveButton = (Button) view.findViewById(R.id.btn_information_save);

        nameEdit.setFilters(new InputFilter[]{new ByteLimitInputFilter(this)});
        nameEdit.addTextChangedListener(new InformationTextWatcher(this));
        genderGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        avatarLayout.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView() {
        PreferenceUtils prefs = PreferenceUtils.getInstance(this);
        memberId = prefs.getString("member_id");
        avatarUrl = prefs.getString("member_avatar");
        // With no stored avatar, the layout's own image stays.
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().loadImageOrLocalFile(this, avatarUrl, avatarImage, R.drawable.ic_member_centre_head_portrait);
        }
        nameEdit.setText(prefs.getString("member_nickname"));
        String gender = prefs.getString("member_sex");
        if ("1".equals(gender)) {
            maleRadioButton.setChecked(true);
        } else if ("2".equals(gender)) {
            femaleRadioButton.setChecked(true);
        }
        // The region is restored only when a province name is stored, and a missing id reads as
        // "0"; for example "A", "B", "C" shows as "A B C".
        if (!StringUtils.isEmpty(prefs.getString("province_name"))) {
            provinceName = prefs.getString("province_name");
            provinceId = prefs.getString("province_id", "0");
            cityName = prefs.getString("city_name");
            cityId = prefs.getString("city_id", "0");
            // The district is kept under the county_ keys.
            districtName = prefs.getString("county_name");
            districtId = prefs.getString("county_id", "0");
            regionView.setText(provinceName + " " + cityName + " " + districtName);
        }
        detailEdit.setText(prefs.getString("address"));

        // Parsed from the bundled asset each time the screen is set up.
        AddressJsonResponse regions = JSON.parseObject(AssetUtils.readAsset(this, "sys_region.json"), AddressJsonResponse.class);
        regionPopup = new AddressPickerPopup(this, regions, new AddressSelectListener(this));
        avatarPopup = new AvatarPopupWindow(this, this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // The title back button goes through onBackPressed so the unsaved-changes check
            // applies.
            case R.id.ll_common_title_TV_left:
                onBackPressed();
                break;
            case R.id.rl_information_avatar:
                avatarPopup.showAtBottom(findViewById(R.id.ll_information_layout));
                break;
            case R.id.tv_ppwd_pick_photo:
                // Both photo choices close the popup first.
                avatarPopup.dismiss();
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_PHOTO);
                break;
            case R.id.tv_ppwd_take_photo:
                avatarPopup.dismiss();
                // Without the camera permission a request goes out, and the photo is then taken
                // only from onRequestPermissionsResult.
                if (PermissionUtils.lacksPermissions(this, CAMERA_PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CAMERA_PERMISSION);
                } else {
                    takePhoto();
                }
                break;
            case R.id.ll_information_region:
                regionPopup.showAtBottom(findViewById(R.id.ll_information_layout));
                break;
            case R.id.btn_information_save:
                saveMember();
                break;
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no camera app resolves the intent, nothing happens. No output file is given, so the
        // camera returns a small bitmap in the "data" extra.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // Only the first result is read, since a single permission is asked for; an empty array,
        // as after an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.showTitle(false).cornerRadius(5F).contentGravity(Gravity.CENTER)
                    .content(getString(R.string.mbr_lack_permission)).show();
            dialog.setButtonListeners(new DialogButtonListener[]{
                    new InformationCancelListener(this, dialog), new InformationSettingsListener(this, dialog)});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot ends here without touching the avatar.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            avatarFile = new File(getCacheDir(), "avatar.jpg");
            // Gallery images are copied byte for byte, and camera bitmaps are re-encoded as JPEG
            // at quality 90; any other combination returns without an upload.
            if (requestCode == REQUEST_PICK_PHOTO && data.getData() != null) {
                copy(getContentResolver().openInputStream(data.getData()), avatarFile);
            } else if (requestCode == REQUEST_TAKE_PHOTO && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                OutputStream out = new FileOutputStream(avatarFile);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else {
                return;
            }
        } catch (IOException e) {
            // Covers a picked image that cannot be opened and a failed file write.
            showToast(R.string.mbr_avatar_upload_fail);
            return;
        }
        // The loading indicator stays up across both requests and is dismissed in onSuccess or
        // onFailure.
        showLoading(false);
        if (sessionService == null) {
            sessionService = new SessionService(this);
        }
        sessionService.getAccessToken(this, memberId);
    }

    private static void copy(InputStream in, File file) throws IOException {
        // openInputStream can return null; turning that into an IOException leads to the
        // upload-failed toast in the caller.
        if (in == null) {
            throw new IOException("no image");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write fails.
            in.close();
            out.close();
        }
    }

    /**
     * Whether any field differs from what was stored when the screen opened.
     */
    private boolean isChanged() {
        // The avatar is not compared, since an uploaded avatar is already stored.
        PreferenceUtils prefs = PreferenceUtils.getInstance(this);
        return !nameEdit.getText().toString().equals(prefs.getString("member_nickname"))
                || !selectedGender.equals(prefs.getString("member_sex"))
                || !provinceName.equals(prefs.getString("province_name"))
                || !cityName.equals(prefs.getString("city_name"))
                || !districtName.equals(prefs.getString("county_name"))
                || !detailEdit.getText().toString().equals(prefs.getString("address"));
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits open a prompt whose two buttons get InformationDismissListener and
        // InformationExitListener; otherwise the screen closes at once.
        if (isChanged()) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.showTitle(false).cornerRadius(5F).contentGravity(Gravity.CENTER)
                    .content(getString(R.string.mbr_discard_changes)).show();
            dialog.setButtonListeners(new DialogButtonListener[]{
                    new InformationDismissListener(this, dialog), new InformationExitListener(this, dialog)});
        } else {
            super.onBackPressed();
        }
    }

    private void saveMember() {
        showLoading(false);
        if (memberService == null) {
            memberService = new MemberService(this);
        }
        // No field is checked here; the server decides, and its reply comes back to onSuccess
        // under the updateMember tag.
        memberService.updateMember(this, memberId, nameEdit.getText().toString(), selectedGender, avatarUrl,
                provinceId, cityId, districtId, provinceName, cityName, districtName,
                detailEdit.getText().toString());
    }

    @Override
    public void onSuccess(String tag, Object result) {
        if (ApiConfig.ACCESS_TOKEN.equals(tag)) {
            AccessTokenResponse token = (AccessTokenResponse) result;
            // mCode 0 with a token in mData starts the upload and keeps the loading indicator
            // open; any other reply ends it with the server message, or a generic failure text
            // when that is empty.
            if (token.mCode == 0 && !StringUtils.isEmpty(token.mData)) {
                sessionService.uploadImage(this, token.mData, memberId, avatarFile);
            } else {
                dismissLoading();
                showToast(StringUtils.isEmpty(token.mMsg) ? getString(R.string.mbr_avatar_upload_fail) : token.mMsg);
            }
        } else if (ApiConfig.IMAGE.equals(tag)) {
            dismissLoading();
            ImageResponse image = (ImageResponse) result;
            if (image.mCode == 0 && !StringUtils.isEmpty(image.mData)) {
                avatarUrl = image.mData;
                // Stored at once, so the new avatar is kept even if the rest of the form is left
                // unsaved.
                PreferenceUtils.getInstance(this).putString("member_avatar", avatarUrl);
                ImageLoader.getInstance().loadImageOrLocalFile(this, avatarUrl, avatarImage, R.drawable.ic_member_centre_head_portrait);
                showToast(R.string.mbr_avatar_uploaded);
            } else {
                showToast(StringUtils.isEmpty(image.mMsg) ? getString(R.string.mbr_avatar_upload_fail) : image.mMsg);
            }
        } else if ("/member/updateMember".equals(tag)) {
            dismissLoading();
            LoginResponse response = (LoginResponse) result;
            // "01" marks success, and only then are the edited fields written to preferences; a
            // rejected save keeps the old stored values, so isChanged still reports the edits.
            if ("01".equals(response.mResult)) {
                PreferenceUtils prefs = PreferenceUtils.getInstance(this);
                prefs.putString("member_nickname", nameEdit.getText().toString());
                prefs.putString("member_sex", selectedGender);
                prefs.putString("province_name", provinceName);
                prefs.putString("province_id", provinceId);
                prefs.putString("city_name", cityName);
                prefs.putString("city_id", cityId);
                prefs.putString("county_name", districtName);
                prefs.putString("county_id", districtId);
                prefs.putString("address", detailEdit.getText().toString());
                ToastUtil.makeToast(this, getString(R.string.successfully_modified), Toast.LENGTH_SHORT).show();
                // Closes the screen directly, so the prompt in onBackPressed is not shown.
                finish();
            } else {
                showToast(response.mMsg);
            }
        }
    }

    @Override
    public void onFailure(String tag, Throwable t, boolean flag) {
        // Same handling for every tag: a failed token request, upload or save all end the loading
        // indicator and show one network failure toast.
        dismissLoading();
        showToast(R.string.network_requests_fail);
    }
}
