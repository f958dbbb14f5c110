/*
 * Puts images into ImageViews through soft-referenced memory caches keyed by url, then a cache
 * file named from the url, then the network. loadBitmap shows a memory hit at once; on a miss it
 * reads the file on the small pool, and failing that downloads on the big or small pool, posting
 * the result back through a Handler. The views map records the url each view currently wants, and
 * a late result is shown only if it still matches. init must run before assets are read, since it
 * sets the resources and decode options.
 */
package com.common.picmgr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.common.parser.InputStreamParser;
import com.common.utils.FileUtil;
import com.common.utils.HttpUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理已经下载好的图片, 软引用被回收后会重新从文件或网络加载.
 * 如果页面上的图片被换掉了, 原来图片的下载结果不会再显示.
 */
public class BitmapMgr {

    /**
     * Null until init; RGB_565 stores 2 bytes per pixel instead of 4, so a 1000x1000 image decodes
     * to about 2 MB.
     */
    private static BitmapFactory.Options decodeOptions;
    /**
     * Soft references let the GC reclaim decoded images under memory pressure; a cleared entry is
     * reloaded from file or network. Pool threads fill them while the UI thread reads them.
     */
    private static Map<String, SoftReference<Drawable>> bigCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    /**
     * Same scheme for images loaded with isSmallIv true; one url can have an entry in both maps.
     */
    private static Map<String, SoftReference<Drawable>> smallCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    /**
     * Set only by init; asset and network decoding build their BitmapDrawables with it.
     */
    private static Resources resources;

    public static void init(Resources resources) {
        BitmapMgr.resources = resources;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    /**
     * 示例：loadBitmap(iv, "url");
     * @param iv 视图
     * @param url 图片地址
     */
    public static void loadBitmap(ImageView iv, String url) {
        // isSmallIv picks the cache map, isBG picks background or image, and isBigPic picks the
        // download pool; all false here means bigCache and the small pool.
        loadBitmap(iv, url, 0, false, false, false);
    }
    /**
     * <大图接口>
     * @param iv 视图
     * @param url 图片地址
     */
    public static void loadBigBitmap(ImageView iv, String url) {
        // Downloads go through the single-thread big pool, one at a time.
        loadBitmap(iv, url, 0, false, false, true);
    }

    public static void loadBitmap4BG(ImageView iv, String url) {
        loadBitmap(iv, url, 0, false, true, false);
    }

    public static void loadBitmap(ImageView iv, String url, int defID) {
        loadBitmap(iv, url, defID, false, false, false);
    }

    public static void loadBigBitmap(ImageView iv, String url, int defID) {
        loadBitmap(iv, url, defID, false, false, true);
    }

    public static void loadSmallBitmap(ImageView iv, String url, int defID) {
        loadBitmap(iv, url, defID, true, false, false);
    }
    /**
     *示例：loadBitmap(iv, "url",111,true,false,false);
     * <加载网络图片>
     * @param iv 视图
     * @param url 地址
     * @param defID  默认图片资源id
     * @param isSmallIv 是否是小图
     * @param isBG  是否是背景图
     * @param isBigPic true 用大图线程池下载
     */
    public static void loadBitmap(ImageView iv, String url, int defID, boolean isSmallIv, boolean isBG, boolean isBigPic) {
        // Shows a memory-cache hit at once, otherwise defID, and lets the asynchronous result
        // replace it later.
        Drawable drawable = null;
        // An empty or null url shows only the default image and drops the view's old url, so an
        // earlier download does not replace the default.
        if (TextUtils.isEmpty(url)) {
            views.remove(iv);
            setImage(iv, drawable, defID, isBG);
            return;
        }
        // 设置现在的url
        views.put(iv, url);
        // 回调接口
        ImageCallback cb = new ImageCallback() {
            @Override
            public void onLoad(Drawable drawable, String url) {
                if (drawable != null) {
                    String oldurl = views.get(iv);
                    // The view may since have been given another url, for example a reused list
                    // row, so a result for the old url is dropped.
                    if (!TextUtils.isEmpty(oldurl) && oldurl.equals(url)) {
                        setImage(iv, drawable, defID, isBG);
                    }
                }
            }
        };
        // Null unless the memory cache still holds the image; setImage then shows defID, or leaves
        // the view unchanged when defID is 0.
        drawable = load(url, cb, isSmallIv, isBigPic);
        setImage(iv, drawable, defID, isBG);
    }

    /**
     * Returns only a memory-cache hit; every other result reaches the callback later, and the file
     * or network step also fills the cache so the next call can hit.
     */
    private static Drawable load(final String url, final ImageCallback callback, final boolean isSmallIv, final boolean isBigPic) {
        Drawable drawable = null;
        if (url == null) {
            return drawable;
        }
        // 先放在容器里面取,如果没有,再load
        SoftReference<Drawable> reference;
        // isSmallIv only selects the map; an entry for the same url in the other map is not
        // checked.
        if (!isSmallIv) { // 大图取软引用
            reference = bigCache.get(url);
        } else {
            reference = smallCache.get(url);
        }
        if (reference != null) {
            drawable = reference.get();
        }
        // Covers both a missing entry and one whose drawable the garbage collector has cleared.
        if (drawable == null) {
            // 为了载入的时候不阻塞UI,所以做了一个载入的时候调用回调放法的handler
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    // Runs on the Looper of the thread that called load, normally the UI thread,
                    // since new Handler() binds to it; a null obj is passed on and the callback
                    // ignores it.
                    callback.onLoad((Drawable) message.obj, url);
                }
            };
            // 通过小图的线程池从文件加载
            SmallImageThreadPool.getInstance().execute(new PriorityRunnable() {
                public void run() {
                    // 从文件加载,如果文件不存在,放到下载线程池里去下载
                    Drawable d = getBitmapFromFile(url, isSmallIv);
                    // The file read always runs on the small pool; only a file miss goes to the
                    // pool chosen by isBigPic.
                    if (d == null) {
                        ImageThreadExecutor excutor = isBigPic ? BigImageThreadExecutor.getInstance() : SmallImageThreadPool.getInstance();
                        excutor.execute(new PriorityRunnable() {
                            @Override
                            public void run() {
                                // 判断要显示的图片是否和下载的图片一致
                                // 放入缓存后,会从正在下载的set中清除下载项
                                if (views.containsValue(url)) {
                                    // Checked when the task starts, not when it is queued: if no
                                    // view still maps to this url, the download is skipped and no
                                    // message is sent.
                                    Drawable d = BitmapMgr.getBitmapFromNet(url, isSmallIv);
                                    Message message = Message.obtain();
                                    message.obj = d;
                                    handler.sendMessage(message);
                                }
                            }
                        });
                    } else {
                        // A file hit is posted directly, without a second task.
                        Message message = Message.obtain();
                        message.obj = d;
                        handler.sendMessage(message);
                    }
                }
            });
        }
        return drawable;
    }

    /**
     * Null drawables are ignored, so a failed load leaves any older entry; a new drawable replaces
     * the previous reference for that url.
     */
    private static void putCache(boolean isSmallIv, String url, Drawable drawable) {
        if (drawable != null) {
            // 按照大小图分别放入不同的容器
            if (!isSmallIv) {
                bigCache.put(url, new SoftReference<Drawable>(drawable));
            } else {
                smallCache.put(url, new SoftReference<Drawable>(drawable));
            }
        }
    }

    /**
     * Example: a null drawable with defID 0 changes nothing, null with defID 5 shows resource 5,
     * and a non-null drawable is shown whatever defID is.
     */
    private static void setImage(ImageView iv, Drawable drawable, int defID, boolean isBG) {
        if (drawable == null && defID != 0) {
            if (isBG) {
                iv.setBackgroundResource(defID);
            } else {
                iv.setImageResource(defID);
            }
        } else if (drawable != null) {
            if (isBG) {
                iv.setBackgroundDrawable(drawable);
            } else {
                iv.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Reads only the main cache file for the url, not counter-suffixed copies, and puts a hit into
     * the cache chosen by isSmallIv.
     */
    public static Drawable getBitmapFromFile(String url, boolean isSmallIv) {
        Drawable bitmapDrawable;
        String imagePath = FileUtil.getImageCacheFileName(url);
        bitmapDrawable = getBitmapFromCachePath(imagePath);
        putCache(isSmallIv, url, bitmapDrawable);
        return bitmapDrawable;
    }

    /**
     * <加载图片到缓存中>
     * @return 是否加载成功
     */
    public static boolean loadBitmapToCache(String url, boolean isSmallIv) {
        // Blocks the caller through memory, then assets or file, then network, and only reports
        // whether an image was obtained; a null url gives false.
        if (url == null) {
            return false;
        } else {
            Drawable cache = null;
            if (isSmallIv) {
                // 小图容器
                cache = smallCache.get(url) == null ? null : smallCache.get(url).get();
            } else {
                // 大图容器
                cache = bigCache.get(url) == null ? null : bigCache.get(url).get();
            }
            if (cache == null) {
                // A url not starting with "http" is read as an asset path (https urls also start
                // with it); asset results go into bigCache because false is passed.
                if (!url.startsWith("http")) {
                    cache = getBitmapFromAssets(url, false);
                } else {
                    cache = getBitmapFromFile(url, isSmallIv);
                    if (cache == null) {
                        cache = getBitmapFromNet(url, isSmallIv);
                    }
                }
            }
            return cache != null;
        }
    }

    /**
     * fileName is both the asset path and the cache key; a missing asset is printed and null
     * returned, and the stream is closed in every case.
     */
    public static Drawable getBitmapFromAssets(String fileName, boolean isSmallIv) {
        InputStream inputStream = null;
        try {
            inputStream = resources.getAssets().open(fileName);
            BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(inputStream, null,decodeOptions));
            putCache(isSmallIv, fileName, drawable);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {} 
            }
        }
        return null;
    }
    /**
     * One counter serves all urls, so each overlapping download gets a distinct file, such as the
     * main name plus 1, then plus 2.
     */
    private static AtomicInteger atomicInteger = new AtomicInteger();
    /**
     * Shared by pool threads; it marks urls already being written to their main cache file.
     */
    private static Set<String> downloadingCache = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Returns the drawable directly on the caller's thread, so load and loadSync call it from pool
     * tasks. The first concurrent call for a url writes the main cache file; any overlapping call
     * writes a suffixed copy.
     */
    public static Drawable getBitmapFromNet(final String url, final boolean isSmallIv) {
        final String imagePath;
        // Only the task that marked the url clears the mark; a repeat leaves it to that task.
        final boolean marked;

        // Locks the set itself, the same lock its synchronized methods use, so the
        // contains-then-add pair is atomic.
        synchronized (downloadingCache) {
            if (downloadingCache.contains(url)) {
                // 同一地址正在下载时,写入另一个缓存文件
                imagePath = FileUtil.getImageCacheFileName(url) + atomicInteger.incrementAndGet();
                marked = false;
            } else {
                imagePath = FileUtil.getImageCacheFileName(url);
                downloadingCache.add(url);
                marked = true;
            }
        }
        // Rechecks the main file, which a download that finished after this task was queued may
        // have written.
        Drawable drawable = getBitmapFromFile(url, isSmallIv);
        if (drawable == null) {
            drawable = HttpUtil.get(url, new InputStreamParser<Drawable>() {
                @Override
                public Drawable parser(InputStream inputStream) {
                    try {
                        Bitmap bm = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
                        // Saved at imagePath, which getBitmapFromFile later reads only when it is
                        // the main name.
                        FileUtil.Bitmap2PNG(bm, imagePath);
                        return new BitmapDrawable(resources, bm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Clears the mark as soon as the file write ends, so later calls use the
                        // main name again.
                        if (marked) {
                            downloadingCache.remove(url);
                        }
                    }
                    return null;
                }
            });
            putCache(isSmallIv, url, drawable);
        }
        // Also covers a file found above and the case where HttpUtil.get never calls the parser.
        if (marked) {
            downloadingCache.remove(url);
        }
        return drawable;
    }

    /**
     * A file that exists but does not decode is deleted, so the next load downloads it again.
     */
    private static Drawable getBitmapFromCachePath(String imagePath) {
        Drawable bitmapDrawable = null;
        File file = new File(imagePath);
        if (file.exists() && file.isFile()) {
            bitmapDrawable = Drawable.createFromPath(file.getPath());
            if (bitmapDrawable == null) {
                file.delete();
            }
        }
        return bitmapDrawable;
    }

    /**
     * Weak keys let destroyed views be collected; it maps each view to the url it currently wants.
     * Download tasks read it on pool threads while the UI thread updates it.
     */
    static Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    /**
     * <先同步从缓存、assets或文件加载, 否则异步下载>
     * @param iv 视图
     * @param url 网址
     * @param defID 默认id
     */
    public static void loadBitmapSync(ImageView iv, String url, int defID) {
        // An empty url does nothing; only a drawable found synchronously is set here, otherwise
        // the view keeps its current image until the callback delivers the download.
        if (!TextUtils.isEmpty(url)) {
            Drawable drawable = loadSync(iv, url);
            if (drawable != null) {
                setImage(iv, drawable, defID, false);
            }
        }
    }

    /**
     * Always uses bigCache with isSmallIv false; assets and cache files are read on the calling
     * thread, and only the network step runs on the small pool.
     */
    private static Drawable loadSync(final ImageView iv, final String url) {
        Drawable drawable = null;
        if (url == null) {
            return null;
        }
        views.put(iv, url);
        // 回调接口
        final ImageCallback callback = new ImageCallback() {
            @Override
            public void onLoad(Drawable drawable, String url) {
                if (drawable != null) {
                    String oldurl = views.get(iv);
                    if (!TextUtils.isEmpty(oldurl) && oldurl.equals(url)) {
                        setImage(iv, drawable, 0, false);
                    }
                }
            }
        };

        // 先放在容器里面取,如果没有,再load
        SoftReference<Drawable> reference;
        reference = bigCache.get(url);// 先从大图容器取
        if (reference != null) {
            drawable = reference.get();
        }
        if (drawable == null) {
            // 为了载入的时候不阻塞UI,所以做了一个载入的时候调用回调放法的handler
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    callback.onLoad((Drawable) message.obj, url);
                }
            };
            
            // Same "http" prefix test as loadBitmapToCache; asset images are decoded here and
            // returned.
            if (!url.startsWith("http")) {
                drawable = BitmapMgr.getBitmapFromAssets(url, false);
            } else {
                // 从文件加载,如果文件不存在,放到下载线程池里去下载
                drawable = getBitmapFromFile(url, false);
                if (drawable == null) {
                    // Unlike load, nothing checks views before downloading, and the download
                    // always uses the small pool.
                    SmallImageThreadPool.getInstance().execute(new PriorityRunnable() {
                        public void run() {
                            // A download already under way keeps its main file; this one writes
                            // a counter file.
                            Drawable d = BitmapMgr.getBitmapFromNet(url, false);
                            // A null result is still posted; the callback ignores it.
                            Message message = Message.obtain();
                            message.obj = d;
                            handler.sendMessage(message);
                        }
                    });
                }
            }
        }
        return drawable;
    }

    interface ImageCallback {
        void onLoad(Drawable d, String url);
    }

    public static Animation imgAnimation;
}
