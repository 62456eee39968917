/*
 * Builds a signed upload token from the five values given through the setters. All of them, and
 * secretKey above all, must be set before getUploadSignature is called.
 */
package com.by.yuquan.app.home.huiduduvideo.util;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The upload signature: Base64 of HmacSHA1(secretKey, original) followed by original, where original is
 * "secretId=..&currentTimeStamp=..&expireTime=..&random=..", valid from the current time for the given seconds.
 */
public class Signature {
    private String secretId;
    private String secretKey;
    private long currentTime;
    private int random;
    private int signValidDuration;

    public String getUploadSignature() throws Exception {
        // Example: currentTime 1000 and signValidDuration 3600 give expireTime=4600; the sum
        // applies no unit, so both values must use the same one.
        String original = "secretId=" + secretId + "&currentTimeStamp=" + currentTime
                + "&expireTime=" + (currentTime + signValidDuration) + "&random=" + random;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
        byte[] text = original.getBytes("UTF-8");
        byte[] hash = mac.doFinal(text);
        // The 20-byte HMAC-SHA1 digest fills the start of the array, and the UTF-8 text follows it
        // directly.
        byte[] signed = new byte[hash.length + text.length];
        System.arraycopy(hash, 0, signed, 0, hash.length);
        System.arraycopy(text, 0, signed, hash.length, text.length);
        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        return Base64.encodeToString(signed, Base64.NO_WRAP);
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setSignValidDuration(int signValidDuration) {
        this.signValidDuration = signValidDuration;
    }
}
