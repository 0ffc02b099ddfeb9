/*
 * Declares a class whose only member is a private serialVersionUID constant.
 */
package com.braremex.phanmem.kiemlam_caythuoc_finish;

public class Check_App_Version {

    private static final long serialVersionUID = 1L;
}
