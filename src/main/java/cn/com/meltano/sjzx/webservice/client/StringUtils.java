/*
 * Helpers for blank checks, integer parsing with a fallback, and defaults for null or empty
 * values.
 */
package cn.com.meltano.sjzx.webservice.client;

/**
 * 本包用到的字符串工具
 */
public class StringUtils {

	/**
	 * null、空串或只有空白时为true
	 */
	public static boolean isNullBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 转为整数，为空或不是整数时返回默认值
	 */
	public static int getInt(String s, int defaultValue) {
		if (isNullBlank(s)) {
			return defaultValue;
		}
		try {
			// Trimming first means " 42 " gives 42, while "4x" falls to the default.
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * 值为null或空串时返回默认值
	 */
	public static Object emptyToDefault(Object value, Object defaultValue) {
		// Unlike isNullBlank, this treats a value whose text is only spaces as present and returns
		// it.
		if (value == null || "".equals(value.toString())) {
			return defaultValue;
		}
		return value;
	}
}
