/*
 * Checks the profile screen: saving fields, picking an avatar, and the prompts shown on leaving.
 * Saved fields come back through a fresh login into the stored preferences, and the screen reloads
 * from them. An avatar is picked by faking the gallery result with a small PNG served through the
 * shadow content resolver. Leaving with edits asks first, and so does denying the camera
 * permission.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void theProfileIsSavedAndKeptForTheOtherScreens() {
        registerAndLogIn("13700000021");
        InformationActivity info = start(InformationActivity.class);
        type(info, R.id.et_information_nickname, "小青");
        // Female is stored as sex "2", as the preference check below shows.
        click(info, R.id.rb_information_female);
        click(info, R.id.ll_information_region);
        clickInPopup(R.id.tv_determine);
        assertEquals("北京市 北京市 东城区", text(info, R.id.tv_information_region));
        type(info, R.id.et_information_address, "长安街1号");
        click(info, R.id.btn_information_save);
        TestBackend.waitFor(info::isFinishing);
        assertEquals(str(R.string.successfully_modified), toast());

        // Logging in again reloads the member's profile into the preferences.
        logIn("13700000021");
        assertEquals("小青", prefs().getString("member_nickname"));
        assertEquals("2", prefs().getString("member_sex"));
        assertEquals("北京市", prefs().getString("province_name"));
        assertEquals("东城区", prefs().getString("county_name"));
        assertEquals("长安街1号", prefs().getString("address"));
        info = start(InformationActivity.class);
        assertTrue(((android.widget.RadioButton) info.findViewById(R.id.rb_information_female)).isChecked());
        android.widget.EditText name = info.findViewById(R.id.et_information_nickname);
        // Nine Chinese characters; the existing note counts them as 18 bytes.
        name.setText("一二三四五六七八九");
        name.getText().replace(0, name.length(), "abc"); // all 18 bytes selected and typed over
        assertEquals("abc", name.getText().toString());
    }

    @Test
    public void aPickedAvatarIsUploadedAndStored() {
        registerAndLogIn("13700000022");
        InformationActivity info = start(InformationActivity.class);
        click(info, R.id.rl_information_avatar);
        clickInPopup(R.id.tv_ppwd_pick_photo);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG gives valid image bytes for the upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/1");
        // The shadow resolver returns these bytes when the screen opens the picked URI.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the gallery result as if the user had picked the image.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        awaitToast(R.string.mbr_avatar_uploaded);
        // The stored avatar address must point at this test's backend, so it came from the upload
        // reply.
        assertTrue(prefs().getString("member_avatar").startsWith(TestBackend.server().url()));
    }

    @Test
    public void leavingWithChangesOrWithoutTheCameraAsksFirst() {
        InformationActivity info = start(InformationActivity.class);
        type(info, R.id.et_information_nickname, "新名字");
        info.onBackPressed();
        assertEquals(str(R.string.mbr_discard_changes), dialogText());
        // The negative choice keeps the screen open with its edits.
        pressDialog(false);
        assertFalse(info.isFinishing());

        click(info, R.id.rl_information_avatar);
        clickInPopup(R.id.tv_ppwd_take_photo);
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is fed in directly using the request code the screen asked with.
        info.onRequestPermissionsResult(shadowOf(info).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(str(R.string.mbr_lack_permission), dialogText());
        pressDialog(true);
        // Accepting the dialog opens the app's settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(info).getNextStartedActivity().getAction());

        info.onBackPressed();
        // This time the positive choice confirms the discard and the screen finishes.
        pressDialog(true);
        assertTrue(info.isFinishing());
    }
}
