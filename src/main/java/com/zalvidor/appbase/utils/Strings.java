package com.zalvidor.appbase.utils;

import java.io.IOException;
import java.io.Reader;

public class Strings {

	/**
	 * Reads the reader to its end and closes it.
	 */
	public static String toString(Reader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[4096];
		try (Reader r = reader) {
			for (int n; (n = r.read(buffer)) != -1; ) {
				sb.append(buffer, 0, n);
			}
		}
		return sb.toString();
	}
}
