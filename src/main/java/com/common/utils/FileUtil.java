/*
 * Keeps three kinds of files: one UTF-8 file per key in a privacy directory on external storage,
 * Java-serialized objects in the app's files directory, and image cache paths named by the MD5 of
 * their URL under the cache directory. Saving and loading methods catch their own exceptions.
 * Reads report failure as an empty string or null, and Bitmap2PNG alone passes its IOException on.
 * The data and cache paths need MainApplcation.curContext to be set.
 */
package com.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.selderen.privacy.MainApplcation;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 文件工具: 外部存储上的固定信息(卸载应用后仍保留), 应用数据目录中的对象, 图片缓存
 */
public class FileUtil {

    /** 外部存储上的应用目录名 */
    private static final String FIXED_DIR = "privacy";
    /** 测试服务器地址所在的文件名 */
    private static final String TEST_SERVER_FILE = "test_server";
    /** 图片缓存目录名(应用缓存目录下) */
    private static final String IMAGE_DIR = "images";

    private static File getFixedDir() {
        return new File(Environment.getExternalStorageDirectory(), FIXED_DIR);
    }

    /**
     * 每个key一个文件, 内容为值
     */
    public static void saveFixedInfo(String key, String value) {
        File dir = getFixedDir();
        // mkdirs also returns false when the directory already exists, so its result is not
        // checked; a real failure shows when the file is opened.
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates, so each save replaces the whole previous value.
            out = new FileOutputStream(new File(dir, key));
            out.write(value.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * @return 保存的值(第一行, 去掉首尾空白), 没有或读不到时为""
     */
    public static String getFixedInfo(String key) {
        BufferedReader reader = null;
        try {
            File file = new File(getFixedDir(), key);
            if (!file.isFile()) {
                return "";
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line = reader.readLine();
            // Only the first line is kept, so a value saved with a newline comes back cut there,
            // and surrounding spaces are lost.
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            // Also covers a missing external storage, since Constants reads this at class load.
            e.printStackTrace();
            return "";
        } finally {
            close(reader);
        }
    }

    /**
     * 测试服务器地址: 外部存储应用目录下test_server文件的内容, 没有时为""
     */
    public static String getTestServerUrl() {
        return getFixedInfo(TEST_SERVER_FILE);
    }

    /**
     * 对象序列化保存到应用的files目录
     * @param obj 可序列化对象
     * @param name 文件名
     */
    public static void saveObjToData(Object obj, String name) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(
                    new File(MainApplcation.curContext.getFilesDir(), name)));
            // obj and everything it references must be Serializable, or writeObject throws; the
            // failure is only logged and may leave a partial file under name.
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * @param name 文件名
     * @return 保存的对象, 没有或读不到时为null
     */
    public static Object getObjectFromData(String name) {
        ObjectInputStream in = null;
        try {
            File file = new File(MainApplcation.curContext.getFilesDir(), name);
            if (!file.isFile()) {
                return null;
            }
            in = new ObjectInputStream(new FileInputStream(file));
            // A saved class that has since changed incompatibly fails here and, like any error,
            // gives null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * @param url 图片地址
     * @return 缓存文件路径, 文件名为地址的MD5
     */
    public static String getImageCacheFileName(String url) {
        File dir = new File(MainApplcation.curContext.getCacheDir(), IMAGE_DIR);
        dir.mkdirs();
        // The same URL always maps to the same 32-character name, so the cache is keyed by URL
        // alone.
        return new File(dir, MD5.toMD5String(url)).getPath();
    }

    /**
     * 保存为PNG文件; bitmap为null时抛出异常
     */
    public static void Bitmap2PNG(Bitmap bitmap, String path) throws IOException {
        // The file is created before compress runs, so a null bitmap leaves an empty file at path.
        FileOutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {}
        }
    }
}
