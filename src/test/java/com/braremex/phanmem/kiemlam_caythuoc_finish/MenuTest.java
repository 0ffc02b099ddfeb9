/*
 * Checks the main menu, QuanLyHeThong, from launch onward. Every entry must show, the database
 * must be copied to external storage and the default settings saved. A setting chosen in the
 * dialog must survive the restart it triggers, and the support and new-version entries must open
 * their dialogs. Each test builds its own menu through launch.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

    @Test
    public void startShowsMenuCopiesDatabaseAndSetsDefaults() {
        QuanLyHeThong menu = launch();
        // All eight entries must be visible as soon as setup returns, with no loading step first.
        int[] entries = {R.id.image_ketnoi, R.id.image_phienbanmoi, R.id.image_hotrokythuat, R.id.image_dangnhap,
                R.id.image_timtheohinh, R.id.image_timtheocongdung, R.id.image_timtheovitri, R.id.image_capnhat};
        for (int entry : entries) {
            assertTrue(menu.findViewById(entry).isShown());
        }
        assertEquals("Cập nhật dữ liệu", ((TextView) menu.findViewById(R.id.image_capnhat)).getText().toString());
        // startService pointed DUONGDAN_FULL at this test's storage, so a non-empty file there
        // shows the copy was made during this launch.
        assertTrue(new File(DatabaseHelper.DUONGDAN_FULL).length() > 0);
        assertEquals("Đã sao chép Database thành công", ShadowToast.getTextOfLatestToast());
        // The file name and keys must match the ones the app writes. On a first start both
        // settings hold "1".
        SharedPreferences pre = menu.getSharedPreferences("config_kiemlam2", 0);
        assertEquals("1", pre.getString("wifi", ""));
        assertEquals("1", pre.getString("color", ""));
    }

    @Test
    public void settingsAreSavedAndInForceAfterTheRestart() {
        QuanLyHeThong menu = launch();
        menu.findViewById(R.id.image_ketnoi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.sudung_wifi)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.khong_sudung_wifi)).setChecked(true);
        // Saving writes wifi "0" and starts QuanLyHeThong again. That intent is then used to build
        // a second instance, which checks that the value is loaded back.
        dialog.findViewById(R.id.bt_luu_caidat).performClick();

        assertEquals("0", menu.getSharedPreferences("config_kiemlam2", 0).getString("wifi", ""));
        Intent restart = shadowOf(menu).getNextStartedActivity();
        assertEquals(QuanLyHeThong.class.getName(), restart.getComponent().getClassName());
        QuanLyHeThong again = org.robolectric.Robolectric.buildActivity(QuanLyHeThong.class, restart).setup().get();
        // Common_Config.wifi is static, so it holds what the rebuilt menu read during its setup.
        assertEquals("0", Common_Config.wifi);
        again.findViewById(R.id.image_ketnoi).performClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.khong_sudung_wifi)).isChecked());
        // phanbiet_mau was never touched, so after the restart it still shows its default checked
        // state.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.phanbiet_mau)).isChecked());
    }

    @Test
    public void technicalSupportShowsTheContactDialog() {
        QuanLyHeThong menu = launch();
        menu.findViewById(R.id.image_hotrokythuat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The contact text is the first child of the dialog's content view and must equal the
        // thongtinlienhe string resource.
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        assertEquals(menu.getString(R.string.thongtinlienhe), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void newVersionOpensTheDownloadAddressOnAgree() {
        QuanLyHeThong menu = launch();
        menu.findViewById(R.id.image_phienbanmoi).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tải Phiên Bản Ứng Dụng Mới?.", shadowOf(dialog).getMessage().toString());
        assertEquals(R.mipmap.warning, shadowOf(dialog).getIconId());
        // The agreeing action sits on the negative button. Idling the main looper lets its click
        // handler run and start the view intent.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The address is opened with ACTION_VIEW, so whatever handles the link does the download.
        assertEquals("http://appdownload.example/images/anhbaiviet/files/app-debug.apk", view.getDataString());
    }
}
