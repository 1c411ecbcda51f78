/*
 * Tells whether a collection or a map holds at least one entry, treating null as empty.
 */
package com.zalvidor.appbase.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

	public static boolean isNonempty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	public static boolean isNonempty(Map<?, ?> map) {
		return map != null && !map.isEmpty();
	}
}
