/*
 * Runs each search screen with the default wifi setting "1", so lists, details and pictures come
 * from the service behind the proxy instead of the local copy. The static helpers text, row,
 * position and pick find views by id and list rows by their shown name, and OfflineTest imports
 * them. Each test launches the menu, opens an entry and follows the started intents with next.
 * Along the way it checks counts, filtering, row colours, detail fields and pictures.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OnlineSearchTest extends AppTest {

    /**
     * Casts to TextView, so the id must name a TextView or a subclass of it.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window's decor view, so an id anywhere in the activity's layout is
        // found.
        return text(screen.getWindow().getDecorView(), id);
    }

    static View row(AbsListView list, int position) {
        // Asks the adapter for a new row view with no convertView. The row therefore reflects the
        // adapter's current, possibly filtered, data without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    static int position(AbsListView list, int nameId, String name) {
        // Scans by the text under nameId and returns the first match, so with duplicate names the
        // earliest position wins. A missing name throws AssertionError with that name instead of
        // returning a bad index.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(row(list, i), nameId).equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static void pick(AbsListView list, int nameId, String name) {
        // The click goes through the list's item-click listener at that position, the same as a
        // tap.
        shadowOf(list).performItemClick(position(list, nameId, name));
    }

    @Test
    public void searchByNameListsNarrowsClearsAndOpensTheSpecies() throws Exception {
        TimTheoTen screen = open(launch(), R.id.image_dangnhap, TimTheoTen.class);
        AbsListView list = (AbsListView) screen.findViewById(R.id.list_timtencaythuoc);
        // 5 species come from the service. The checks below find rows by name so they do not
        // depend on order.
        assertEquals(5, list.getAdapter().getCount());
        View sam = row(list, position(list, R.id.name_tv, "Sâm Ngọc Linh"));
        assertEquals("Panax vietnamensis Ha & Grushv.", text(sam, R.id.name_tienganh));
        // The two species get different background colours, 0x30C6FF00 for Sâm Ngọc Linh and
        // 0x30F50057 for Tắc kè, so the colour is chosen per row.
        assertEquals(0x30C6FF00, ((ColorDrawable) sam.getBackground()).getColor());
        assertEquals(0x30F50057, ((ColorDrawable) row(list, position(list, R.id.name_tv, "Tắc kè")).getBackground()).getColor());

        ((EditText) screen.findViewById(R.id.txt_timkiem)).setText("đằng");
        // Setting the text filters the list at once: "đằng" leaves 1 row, and the cancel button
        // restores all 5.
        assertEquals(1, list.getAdapter().getCount());
        screen.findViewById(R.id.bt_cancle).performClick();
        assertEquals(5, list.getAdapter().getCount());

        pick(list, R.id.name_tv, "Sâm Ngọc Linh");
        Send_Data_TimTheoTen detail = next(screen, Send_Data_TimTheoTen.class);
        assertEquals("Sâm Ngọc Linh", text(detail, R.id.txt_tenvietnam));
        // The detail pager holds 2 pictures for Sâm Ngọc Linh.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void speciesDetailFillsTheRowsHidesUnknownOnesAndShowsPictures() throws Exception {
        TimTheoTen screen = open(launch(), R.id.image_dangnhap, TimTheoTen.class);
        pick((AbsListView) screen.findViewById(R.id.list_timtencaythuoc), R.id.name_tv, "Bình vôi");
        Send_Data_TimTheoTen detail = next(screen, Send_Data_TimTheoTen.class);
        assertEquals("Stephania glabra (Roxb.) Miers", text(detail, R.id.txt_tenkhoahoc));
        assertEquals("Ngọc lan", text(detail, R.id.txt_nganh));
        assertEquals("Tiết dê", text(detail, R.id.txt_ho));
        assertEquals("Stephania", text(detail, R.id.txt_chi));
        assertEquals("An thần, gây ngủ", text(detail, R.id.txt_congdung));
        // For Bình vôi linear3 is hidden and linear4 stays visible. webView1 is filled with
        // loadData, and that data must contain "củ to".
        assertEquals(View.GONE, detail.findViewById(R.id.linear3).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear4).getVisibility());
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView1)).getLastLoadData().data.contains("củ to"));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        // instantiateItem builds the slide outside any layout pass, and awaitImage then waits for
        // its picture to load.
        View slide = (View) pager.getAdapter().instantiateItem(pager, 0);
        awaitImage((ImageView) slide.findViewById(R.id.image_anh));
    }

    @Test
    public void searchByPictureShowsPicturesThenStatusAndDetail() throws Exception {
        TimTheoHinh screen = open(launch(), R.id.image_timtheohinh, TimTheoHinh.class);
        AbsListView grid = (AbsListView) screen.findViewById(R.id.gridView1);
        assertEquals(5, grid.getAdapter().getCount());
        // Grid pictures load asynchronously, so the first cell is awaited before filtering.
        // "panax" then leaves 1 cell.
        awaitImage((ImageView) row(grid, 0).findViewById(R.id.image_trai));
        ((EditText) screen.findViewById(R.id.txt_timkiem)).setText("panax");
        assertEquals(1, grid.getAdapter().getCount());

        pick(grid, R.id.id_tentv_anh_trai, "Sâm Ngọc Linh");
        Send_data_TimTheoViTri status = next(screen, Send_data_TimTheoViTri.class);
        // The same Send_data_TimTheoViTri screen serves both searches. Its heading shows "Ảnh nhận
        // dạng" here and "Ảnh bản đồ" when opened from the distribution search.
        assertEquals("Ảnh nhận dạng", text(status, R.id.text_id_anhbando));
        assertEquals(2, ((ViewPager) status.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("1200 - 2100 m", text(status, R.id.db_docao));
        // For this species cb_ratnguycap is ticked and cb_phantan is hidden.
        assertTrue(((CheckBox) status.findViewById(R.id.cb_ratnguycap)).isChecked());
        assertEquals(View.GONE, status.findViewById(R.id.cb_phantan).getVisibility());

        status.findViewById(R.id.bt_xemchitiet).performClick();
        assertEquals("Sâm Ngọc Linh", text(next(status, Send_Data_TimTheoTen.class), R.id.txt_tenvietnam));
    }

    @Test
    public void searchByUseListsUsesThenTheirSpecies() throws Exception {
        TmTheoCongDung screen = open(launch(), R.id.image_timtheocongdung, TmTheoCongDung.class);
        AbsListView uses = (AbsListView) screen.findViewById(R.id.list_congdung);
        assertEquals(4, uses.getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.txt_timkiem)).setText("bồi bổ");
        // The lower-case "bồi bổ" still keeps "Bồi bổ sức khỏe", so matching ignores case.
        assertEquals(1, uses.getAdapter().getCount());

        pick(uses, R.id.txt_congdung, "Bồi bổ sức khỏe");
        CongDung_TimTheoTen species = next(screen, CongDung_TimTheoTen.class);
        AbsListView list = (AbsListView) species.findViewById(R.id.list_congdung);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) species.findViewById(R.id.txt_timkiem)).setText("kim");
        // "kim" narrows the 2 species for this use to "Lan kim tuyến".
        assertEquals(1, list.getAdapter().getCount());

        pick(list, R.id.name_tv, "Lan kim tuyến");
        assertEquals("Lan kim tuyến", text(next(species, Send_Data_TimTheoTen.class), R.id.txt_tenvietnam));
    }

    @Test
    public void searchByDistributionShowsMapsWithCoordinatesAndTheMapPage() throws Exception {
        TimTheoViTri screen = open(launch(), R.id.image_timtheovitri, TimTheoViTri.class);
        AbsListView grid = (AbsListView) screen.findViewById(R.id.gridView1_timtheo_vitri);
        assertEquals(5, grid.getAdapter().getCount());
        awaitImage((ImageView) row(grid, 0).findViewById(R.id.image_trai));

        pick(grid, R.id.id_tentv_anh_trai, "Hoàng đằng");
        Send_data_TimTheoViTri map = next(screen, Send_data_TimTheoViTri.class);
        assertEquals("Ảnh bản đồ", text(map, R.id.text_id_anhbando));
        ViewPager pager = (ViewPager) map.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        View slide = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("Vĩ Độ: 21.85", text(slide, R.id.bottomText_kinhdo));
        assertEquals("Kinh Độ: 106.76", text(slide, R.id.bottomText_vido));
        awaitImage((ImageView) slide.findViewById(R.id.image_anh));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ln_webview).getVisibility());
        assertTrue(shadowOf((android.webkit.WebView) map.findViewById(R.id.webView1)).getLastLoadedUrl().contains("todo=21.85,106.76"));
        assertTrue(((CheckBox) map.findViewById(R.id.cb_senguycap)).isChecked());

        map.findViewById(R.id.bt_xemchitiet).performClick();
        assertEquals("Hoàng đằng", text(next(map, Send_Data_TimTheoTen.class), R.id.txt_tenvietnam));
    }

    @Test
    public void searchByNameWithoutWifiAlertsAndStillTakesTyping() throws Exception {
        // Wi-Fi is switched off before launch, so the name screen finds no connection while the
        // setting is online and shows an alert. Typing and cancel must still work with nothing
        // loaded.
        wifiOff();
        TimTheoTen screen = open(launch(), R.id.image_dangnhap, TimTheoTen.class);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("không kết nối được"));
        ((EditText) screen.findViewById(R.id.txt_timkiem)).setText("sâm");
        screen.findViewById(R.id.bt_cancle).performClick();
    }

    /** The service down, then answering a page that is no list. */
    @Test
    public void searchScreensCloseTheirDialogWhenTheServiceFails() throws Exception {
        launch();
        // The menu is launched with the normal proxy. Every search screen must then cope first
        // with a dead port, and then with a server that answers every path with HTML.
        unreachable();
        searchScreensTakeTyping();
        serve(path -> "<html>Lỗi</html>");
        searchScreensTakeTyping();
    }
}
