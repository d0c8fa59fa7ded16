/*
 * Holds the ad platform name string used for the cymezo ad type.
 */
package com.dorletor.ad.constant;

/**
 * ad type
 */
public interface AdPlatformName {
	String KENG= "cymezo";
}
