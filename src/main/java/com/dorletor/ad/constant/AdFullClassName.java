package com.dorletor.ad.constant;

public interface AdFullClassName {
	/**
	 * Fully qualified class name, which must match the package and name of cymeZoAd if it is
	 * looked up by reflection.
	 */
	String AD_CYMEZO = "com.dorletor.ad.cymeZoAd";
}
