/*
 * Computes a string's MD5 digest as lowercase hex. Each of the 16 digest bytes becomes two
 * characters, giving 32 in all.
 */
package com.renteto.parents.utils;

import java.security.MessageDigest;

public class Md5Utils {
	// 返回形式为数字跟字符串
	private static String bytesToHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			sb.append(byteToHex(bytes[i]));
		}
		return sb.toString();
	}

	/**
	 * 返回形式为数字跟字符串 方法名: byteToHex <br/>
	 *
	 * @return String
	 */

	private static String byteToHex(byte bt) {
		// HEX_DIGITS为全局变量
		int bt2 = bt;
		// Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -1 becomes
		// 255, which gives "ff".
		if (bt2 < 0) {
			bt2 = bt + 256;
		}
		// The high and low four bits index HEX_DIGITS. For example, 26 gives m=1 and n=10, which
		// gives "1a".
		int m = bt2 / 16;
		int n = bt2 % 16;
		return HEX_DIGITS[m] + HEX_DIGITS[n];
	}

	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

	/**
	 * 说明：求一个字符串的md5值
	 *
	 * @param source
	 *            任意字符串
	 * @param charset
	 *			  编码集
	 * */
	public static String md5(String source, String charset) {
		String sourceStr = null;
		try {
			sourceStr = new String(source);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null or empty charset falls back to the platform default encoding.
			if(charset==null||"".equals(charset))
				sourceStr = bytesToHex(md.digest(sourceStr.getBytes()));
			else
				sourceStr = bytesToHex(md.digest(sourceStr.getBytes(charset)));
			return sourceStr;
		} catch(Exception e) {
			// A null source or an unsupported charset ends up here and returns null.
			sourceStr = null;
		}
		return sourceStr;
	}

}
