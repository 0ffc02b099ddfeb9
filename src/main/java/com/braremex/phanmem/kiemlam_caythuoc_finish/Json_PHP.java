/*
 * Fetches the whole body of an HTTP request to one of the addresses held in Connect_PHP and hands
 * it back as one string. Every public method ends in the private doc_noidung, so the reading,
 * decoding and error handling below are shared by all of them. The methods that take loai_id or
 * loai_congdung append that value to the base address exactly as given, with no separator or
 * encoding. Each call blocks until the full response has been read or an exception ends it.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Json_PHP {

    // doc noi dung tra ve tu mot dia chi cua web service, "" khi khong ket noi duoc
    private String doc_noidung(String duongdan) {
        // Built up line by line and only returned once the whole stream has been read.
        StringBuilder noidung = new StringBuilder();
        try {
            URL url = new URL(duongdan);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips each line ending and a single \n is added back, so a non-empty
                // body always ends with a newline, including when the response itself did not end
                // with one.
                noidung.append(line).append("\n");
            }
            reader.close();
            urlConnection.disconnect();
        } catch (IOException e) {
            // This branch also covers a malformed address and an HTTP error status, because
            // HttpURLConnection.getInputStream throws for those. Any text already read is
            // discarded, so a caller gets "" both on failure and on a truly empty body and cannot
            // tell the two apart.
            e.printStackTrace();
            return "";
        }
        return noidung.toString();
    }

    public String doc_noidung_tu_url() {
        return doc_noidung(Connect_PHP.URL_PHP_JSON);
    }

    public String doc_noidung_tu_BIEUDOPHANBO() {
        return doc_noidung(Connect_PHP.SELECT_BIEUDO);
    }

    public String doc_noidung_tu_ANHNHANDANG() {
        return doc_noidung(Connect_PHP.SELECT_ANHNHANDANG);
    }

    public String DOC_NOIDUNG_TIMTHEOTEN_WIFI() {
        return doc_noidung(Connect_PHP.LOAD_THEOTEN_WIFI);
    }

    public String SENDATA_TIMTHEOTEN_WIFI(String loai_id) {
        // The base string must already end where the id belongs. For example, a base ending in
        // "id=" with loai_id "7" requests "...id=7".
        return doc_noidung(Connect_PHP.SenData_TimTheoTen + loai_id);
    }

    public String HIENTHI_IMAGE_SLIDESHOW_TIMTHEOHINH(String loai_id) {
        return doc_noidung(Connect_PHP.Image_Slideshow_Hinh + loai_id);
    }

    public String HIENTHI_IMAGE_SLIDESHOW_BIEUDO(String loai_id) {
        return doc_noidung(Connect_PHP.Image_SlideShow_BanDo + loai_id);
    }

    public String DOC_NOIDUNG_TIMTHEOHINH_WIFI() {
        return doc_noidung(Connect_PHP.Load_DuLieu_TimTheoHinh);
    }

    public String DOC_NOIDUNG_TIMTHEO_BIEUDO_WIFI() {
        return doc_noidung(Connect_PHP.TimTheoBieuDo);
    }

    public String SEND_DATA_TIMTHEO_BIEUDO_WIFI(String loai_id) {
        return doc_noidung(Connect_PHP.Send_Data_TimTheoBieu_Do + loai_id);
    }

    public String DOC_NOIDUNG_TIMTHEOCONGDUNG_WIFI() {
        return doc_noidung(Connect_PHP.Load_Theo_CongDung_Wifi);
    }

    public String TIMTHEO_CONGDUNG_SUYRATEN(String loai_congdung) {
        return doc_noidung(Connect_PHP.URL_CONGDUNG_TEN + loai_congdung);
    }
}
