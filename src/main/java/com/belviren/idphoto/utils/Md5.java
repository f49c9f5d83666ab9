/*
 * Computes MD5 digests as lowercase hex strings, either of a string's GB2312 bytes or of a file's
 * contents. String hashing takes a fresh MessageDigest on each call and formats the bytes itself.
 * File hashing reuses the static digest created at class load and formats it through the private
 * hex helpers.
 */
package com.belviren.idphoto.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    /**
     * Shared by every md5File call, and stays null if the static block cannot obtain MD5.
     */
    protected static MessageDigest digest = null;
    protected static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.err.println(Md5.class.getName()
                    + "初始化失败，MessageDigest不支持MD5Util。");
            e.printStackTrace();
        }
    }

    /**
     * 计算指定字符串（GB2312 编码）的 md5
     *
     * @param s 字符串
     * @return 十六进制 md5，失败时返回 null
     */
    public static String md5String(String s) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            try {
                // The text is hashed as GB2312 bytes, so the same text hashes differently than it
                // would under UTF-8.
                md5.update(s.getBytes("GB2312"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
            byte[] b = md5.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < b.length; i++) {
                // Java bytes are signed, so a byte of 0xFF arrives as -1 and is lifted to 255
                // before formatting.
                int aInt = b[i];
                if (aInt < 0) {
                    aInt += 256;
                }
                // Pads values below 16 to two characters, e.g. 10 becomes "0a" and not "a".
                if (aInt < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(aInt));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算指定文件的 md5
     *
     * @param file 文件
     * @return 十六进制 md5
     * @throws IOException 读取文件失败
     */
    public static String md5File(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            digest.reset();
            byte buffer[] = new byte[1024];
            while (true) {
                int len = in.read(buffer);
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
                // bytes is added in order.
                if (len > 0) {
                    digest.update(buffer, 0, len);
                } else {
                    break;
                }
            }
        } finally {
            in.close();
        }
        return bytesToHex(digest.digest());
    }

    private static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * The third argument acts as a count: indexes from to from+to are formatted at two characters
     * each, which matches the buffer capacity.
     */
    private static String bytesToHex(byte[] bytes, int from, int to) {
        StringBuffer strDigest = new StringBuffer(2 * to);
        int end = from + to;
        for (int i = from; i < end; i++) {
            appendHexByte(bytes[i],strDigest);
        }
        return strDigest.toString();
    }

    private static void appendHexByte(byte bt, StringBuffer strDigest) {
        // Masking before shifting drops sign extension: byte 0xAB (-85) gives high nibble 10 ('a')
        // and low nibble 11 ('b').
        char c0 = HEX_DIGITS[(bt & 0xf0) >> 4];
        char c1 = HEX_DIGITS[bt & 0xf];
        strDigest.append(c0);
        strDigest.append(c1);
    }

}
