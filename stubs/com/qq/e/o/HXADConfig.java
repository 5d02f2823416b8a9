package com.qq.e.o;

/**
 * Stand-in for the HX ad network's configuration. isAdOpen is the network's remote switch; the
 * network is not reached, so it stays off unless the system property hx.ad.open is "true".
 */
public class HXADConfig {
    public static boolean isAdOpen() {
        return Boolean.getBoolean("hx.ad.open");
    }
}
