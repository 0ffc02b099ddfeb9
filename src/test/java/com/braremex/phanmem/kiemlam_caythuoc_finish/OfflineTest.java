/*
 * Exercises the update entry, which fills the SinhGioi, BieuDoPhanBo and AnhNhanDang tables of the
 * local SQLite copy and writes pictures to a KLAG_IMAGE11 folder. Each search screen is then run
 * with the wifi setting "0" so it reads that copy. Most tests call offline(), which launches the
 * app, updates, saves the setting through the settings dialog and returns the restarted menu.
 * Screens after that are reached with open and next from AppTest. The failure tests move the proxy
 * with unreachable or serve between two updates on the same menu.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import static com.braremex.phanmem.kiemlam_caythuoc_finish.OnlineSearchTest.pick;
import static com.braremex.phanmem.kiemlam_caythuoc_finish.OnlineSearchTest.row;
import static com.braremex.phanmem.kiemlam_caythuoc_finish.OnlineSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update, then each search with the setting wifi "0", on the copy that the update filled. */
public class OfflineTest extends AppTest {

    /**
     * The update first asks for confirmation, and as on the new-version dialog the agreeing action
     * is the negative button. Idling the looper delivers the click, and settle lets the download
     * tasks and their callbacks finish. The menu is returned so calls can be chained, as in
     * update(update(launch())).
     */
    private QuanLyHeThong update(QuanLyHeThong menu) throws Exception {
        menu.findViewById(R.id.image_capnhat).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return menu;
    }

    private static int count(String table) {
        // Uses the app's own open database handle, so the counts show what the update left in the
        // copy. The table name is pasted into the SQL as given.
        Cursor c = Connect_Sqllite.sqLiteDatabase.rawQuery("select count(*) from " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** Updates, then turns the online setting off through the settings dialog, as a user would. */
    private QuanLyHeThong offline() throws Exception {
        return offline(update(launch()));
    }

    private static QuanLyHeThong offline(QuanLyHeThong menu) {
        // Goes through the real settings dialog: choose khong_sudung_wifi, save, and build the
        // menu from the restart intent so the new setting is loaded.
        menu.findViewById(R.id.image_ketnoi).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.khong_sudung_wifi)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_luu_caidat).performClick();
        return Robolectric.buildActivity(QuanLyHeThong.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static void assertCopyKept() {
        // Row counts after a good update. The failure tests check the same numbers to show the
        // copy was not wiped or added to.
        assertEquals(5, count("SinhGioi"));
        assertEquals(6, count("BieuDoPhanBo"));
        assertEquals(6, count("AnhNhanDang"));
    }

    /** Run twice on the same menu: the second run starts afresh. */
    @Test
    public void updateFillsTheCopyAndSavesThePictures() throws Exception {
        // The second update runs on a copy that is already full. Equal counts afterwards rule out
        // appending, since 5 plus 5 species rows would fail the check.
        update(update(launch()));
        assertEquals("Đã cập nhật dữ liệu mới thành công", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertCopyKept();
        // Pictures are written to a KLAG_IMAGE11 folder at the root of this test's external
        // storage. Three are checked by name, and after two updates the folder must hold exactly
        // 17 files.
        File pictures = new File(Environment.getExternalStorageDirectory(), "KLAG_IMAGE11");
        for (String name : new String[] {"sam_ngoc_linh.png", "sam_ngoc_linh_cu.png", "hoang_dang_bando_2.png"}) {
            assertTrue(name, new File(pictures, name).length() > 0);
        }
        assertEquals(17, pictures.list().length);
    }

    @Test
    public void updateWithTheServiceUnreachableSaysSoAndKeepsTheCopy() throws Exception {
        QuanLyHeThong menu = update(launch());
        // The proxy is moved only after the first good update, so only the second update meets a
        // refused connection.
        unreachable();
        update(menu);
        // A connection failure is reported by this toast, and all three tables keep their counts.
        assertEquals("Không Kết Nối Được Với Hệ Thống", ShadowToast.getTextOfLatestToast());
        assertCopyKept();
    }

    /** A species list that is no list, then a good one with maps and pictures that are not. */
    @Test
    public void updateWithAnUnreadableAnswerClosesItsDialogs() throws Exception {
        QuanLyHeThong menu = update(launch());
        // Every path gets "[{}]", a list holding one empty object. The update must report failure,
        // close its dialogs and leave the copy as it was.
        serve(path -> "[{}]");
        update(menu);
        assertNoDialogShown();
        assertEquals("Không Kết Nối Được Với Hệ Thống", ShadowToast.getTextOfLatestToast());
        assertCopyKept();
        // Only paths ending in Select_KLAG.php get a valid empty JSON array, and every other path
        // gets HTML. Only the dialogs are checked afterwards, not the counts.
        serve(path -> path.endsWith("Select_KLAG.php") ? "[]" : "<html>Lỗi</html>");
        update(menu);
        assertNoDialogShown();
    }

    @Test
    public void searchScreensOnTheEmptyCopyTakeTyping() throws Exception {
        // No update runs here, so the search screens read the copy exactly as first copied to
        // storage.
        offline(launch());
        searchScreensTakeTyping();
    }

    @Test
    public void searchByNameOfflineNeedsNoWifi() throws Exception {
        QuanLyHeThong menu = offline();
        // Wi-Fi is switched off only after the update, which needs the service. With wifi "0" the
        // name search still lists all 5 rows from the copy.
        wifiOff();
        TimTheoTen screen = open(menu, R.id.image_dangnhap, TimTheoTen.class);
        assertEquals(5, ((AbsListView) screen.findViewById(R.id.list_timtencaythuoc)).getAdapter().getCount());
    }

    @Test
    public void searchByNameOffline() throws Exception {
        TimTheoTen screen = open(offline(), R.id.image_dangnhap, TimTheoTen.class);
        AbsListView list = (AbsListView) screen.findViewById(R.id.list_timtencaythuoc);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Bình vôi", text(row(list, 0), R.id.name_tv));
        // The fifth row's background must be this exact colour value, the same value
        // OnlineSearchTest expects for Tắc kè.
        assertEquals(0x30F50057, ((android.graphics.drawable.ColorDrawable) row(list, 4).getBackground()).getColor());
        ((EditText) screen.findViewById(R.id.txt_timkiem)).setText("gekko");
        // Typing alone narrows the list, with no search button pressed. The cancel button then
        // brings back all 5 rows.
        assertEquals(1, list.getAdapter().getCount());
        screen.findViewById(R.id.bt_cancle).performClick();
        assertEquals(5, list.getAdapter().getCount());
        pick(list, R.id.name_tv, "Tắc kè");
        // pick finds the row by its shown name, so the test does not depend on list order. next
        // follows the started intent to the detail screen.
        assertEquals("Tắc kè", text(next(screen, Send_Data_TimTheoTen.class), R.id.txt_tenvietnam));
    }

    @Test
    public void speciesDetailOffline() throws Exception {
        TimTheoTen screen = open(offline(), R.id.image_dangnhap, TimTheoTen.class);
        pick((AbsListView) screen.findViewById(R.id.list_timtencaythuoc), R.id.name_tv, "Bình vôi");
        Send_Data_TimTheoTen detail = next(screen, Send_Data_TimTheoTen.class);
        assertEquals("Stephania glabra (Roxb.) Miers", text(detail, R.id.txt_tenkhoahoc));
        assertEquals("Tiết dê", text(detail, R.id.txt_ho));
        assertEquals("An thần, gây ngủ", text(detail, R.id.txt_congdung));
        // linear3 is hidden offline just as it is online. The pager must hold exactly one picture,
        // and that picture must appear.
        assertEquals(View.GONE, detail.findViewById(R.id.linear3).getVisibility());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        awaitImage((ImageView) ((View) pager.getAdapter().instantiateItem(pager, 0)).findViewById(R.id.image_anh));
    }

    @Test
    public void searchByPictureOffline() throws Exception {
        TimTheoHinh screen = open(offline(), R.id.image_timtheohinh, TimTheoHinh.class);
        AbsListView grid = (AbsListView) screen.findViewById(R.id.gridView1);
        assertEquals(5, grid.getAdapter().getCount());
        // The first cell's picture must appear before the filter is applied.
        awaitImage((ImageView) row(grid, 0).findViewById(R.id.image_trai));
        ((EditText) screen.findViewById(R.id.txt_timkiem)).setText("sâm");
        assertEquals(1, grid.getAdapter().getCount());
        pick(grid, R.id.id_tentv_anh_trai, "Sâm Ngọc Linh");
        Send_data_TimTheoViTri status = next(screen, Send_data_TimTheoViTri.class);
        // The status screen pages through 2 pictures and shows the text "1200 - 2100 m". For this
        // species cb_danhsachdo is ticked and cb_nhom is hidden.
        assertEquals(2, ((ViewPager) status.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("1200 - 2100 m", text(status, R.id.db_docao));
        assertTrue(((CheckBox) status.findViewById(R.id.cb_danhsachdo)).isChecked());
        assertEquals(View.GONE, status.findViewById(R.id.cb_nhom).getVisibility());
        status.findViewById(R.id.bt_xemchitiet).performClick();
        assertEquals("Sâm Ngọc Linh", text(next(status, Send_Data_TimTheoTen.class), R.id.txt_tenvietnam));
    }

    @Test
    public void searchByUseOffline() throws Exception {
        TmTheoCongDung screen = open(offline(), R.id.image_timtheocongdung, TmTheoCongDung.class);
        AbsListView uses = (AbsListView) screen.findViewById(R.id.list_congdung);
        // 4 uses are listed. Choosing "Bồi bổ sức khỏe" opens CongDung_TimTheoTen with 2 species,
        // and "panax" narrows them to 1.
        assertEquals(4, uses.getAdapter().getCount());
        pick(uses, R.id.txt_congdung, "Bồi bổ sức khỏe");
        CongDung_TimTheoTen species = next(screen, CongDung_TimTheoTen.class);
        AbsListView list = (AbsListView) species.findViewById(R.id.list_congdung);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) species.findViewById(R.id.txt_timkiem)).setText("panax");
        assertEquals(1, list.getAdapter().getCount());
        pick(list, R.id.name_tv, "Sâm Ngọc Linh");
        assertEquals("Sâm Ngọc Linh", text(next(species, Send_Data_TimTheoTen.class), R.id.txt_tenvietnam));
    }

    @Test
    public void searchByDistributionOfflineShowsEachMapWithItsOwnCoordinates() throws Exception {
        TimTheoViTri screen = open(offline(), R.id.image_timtheovitri, TimTheoViTri.class);
        AbsListView grid = (AbsListView) screen.findViewById(R.id.gridView1_timtheo_vitri);
        assertEquals(5, grid.getAdapter().getCount());
        // Here the wait is on the second cell's picture, while the online test waits on the first.
        awaitImage((ImageView) row(grid, 1).findViewById(R.id.image_trai));
        pick(grid, R.id.id_tentv_anh_trai, "Hoàng đằng");
        Send_data_TimTheoViTri map = next(screen, Send_data_TimTheoViTri.class);
        assertEquals("Ảnh bản đồ", text(map, R.id.text_id_anhbando));
        ViewPager pager = (ViewPager) map.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Slide 1 is Hoàng đằng's second map. Its values 12.67 and 108.05 differ from the 21.85
        // and 106.76 that OnlineSearchTest reads on slide 0, so each map shows its own
        // coordinates.
        View slide = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("Vĩ Độ: 12.67", text(slide, R.id.bottomText_kinhdo));
        assertEquals("Kinh Độ: 108.05", text(slide, R.id.bottomText_vido));
        awaitImage((ImageView) slide.findViewById(R.id.image_anh));
        // As online, cb_senguycap is ticked for Hoàng đằng.
        assertTrue(((CheckBox) map.findViewById(R.id.cb_senguycap)).isChecked());
        map.findViewById(R.id.bt_xemchitiet).performClick();
        assertEquals("Hoàng đằng", text(next(map, Send_Data_TimTheoTen.class), R.id.txt_tenvietnam));
    }
}
