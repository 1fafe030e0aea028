package com.sdk.gameadzone;

/**
 * The native ad unit that the offline set-up (GameADzone.loadJson) hands on.
 */
public class GameADzoneNativeAd
{
    static boolean isAdAvailable = false;
    static String adunit;
}
