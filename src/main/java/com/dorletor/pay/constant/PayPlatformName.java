package com.dorletor.pay.constant;

/**
 * String identifiers of payment platforms; values are case-sensitive, so KENG is lower case
 * "cymezo" unlike the others.
 */
public interface PayPlatformName {

    public static final String TELECOM_3 = "Telecom3";
    public static final String TELECOM = "Telecom";
    public static final String UNICOM = "Unicom";
    public static final String UNICOM_3 = "Unicom3";
    public static final String MM = "MM";
    public static final String AND_GAME = "AndGame";
    public static final String ANZHI = "Anzhi";
	public static final String QIHOO_360 = "Qihoo360";
    public static final String SY = "Sy";
    public static final String KENG = "cymezo";

}
