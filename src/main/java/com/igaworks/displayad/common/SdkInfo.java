/*
 * Holds the display ad SDK's version as one string constant.
 */
package com.igaworks.displayad.common;

public class SdkInfo {

    public static final String SDK_VERSION = "1.0.0";
}
