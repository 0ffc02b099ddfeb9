/*
 * Two shared static string lists that any class can fill and read.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

import java.util.ArrayList;

public class MangMau {
	public static ArrayList<String> MangMauDV = new ArrayList<String>();
	public  static ArrayList<String> MangMauTV = new ArrayList<String>();
}
