package com.qq.e.o.ads.v2.error;

/** Stand-in for the HX ad SDK's error type; the code only names the type. */
public class AdError {
}
