/*
 * Holds a null-safe check that treats a null list and a zero-size list alike.
 */
package com.bj.zhidian.wuliu.util;

import java.util.List;

public class ListUtils {
	/** 判断集合是否为空 */
	public static <V> boolean isEmpty(List<V> list) {
		return list == null || list.size() == 0;
	}
}
