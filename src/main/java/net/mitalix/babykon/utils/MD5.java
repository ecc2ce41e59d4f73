/*
 * One static method digests a byte array and formats the result as hex.
 */
package net.mitalix.babykon.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex digits.
 */
public class MD5 {
    public static String getMD5(byte[] source) {
        try {
            // Signum 1 reads the 16 digest bytes as a non-negative number, and %032x pads with
            // leading zeros, so a digest starting with a zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(source)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
