package com.brirator.framework.ads;

/**
 * Stand-in for the ad framework's error: the framework's own code and message, and the code and
 * message of the ad SDK behind it.
 */
public class AdError {
    private final int mCode;
    private final String mMsg;
    private int mSdkCode;
    private String mSdkMsg;

    public AdError(int code) {
        this(code, "");
    }

    public AdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public void setSdkCode(int sdkCode) {
        mSdkCode = sdkCode;
    }

    public void setSdkMsg(String sdkMsg) {
        mSdkMsg = sdkMsg;
    }

    @Override
    public String toString() {
        return mCode + " " + mMsg + (mSdkMsg == null ? "" : " (sdk " + mSdkCode + " " + mSdkMsg + ")");
    }
}
