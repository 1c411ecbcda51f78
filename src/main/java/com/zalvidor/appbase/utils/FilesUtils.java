package com.zalvidor.appbase.utils;

import com.zalvidor.appbase.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serialized objects kept in the app's cache folder, one file per name.
 */
public class FilesUtils {

	private static File file(String name) {
		return new File(BaseApplication.getBaseAppContext().getCacheDir(), name);
	}

	public static void saveObject(String name, Serializable object) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(name)))) {
			out.writeObject(object);
		}
	}

	/**
	 * The object saved under name, or null when there is none or it cannot be read.
	 */
	public static Object readObject(String name) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(name)))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
