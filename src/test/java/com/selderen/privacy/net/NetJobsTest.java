/*
 * Drives the app's network jobs end to end against a stub server class loaded by name, serving
 * stubs/data on port 80. Everything the server prints is captured in serverOut for tests to
 * search. Before each test, startUpDone waits for the app's own start-up fetch and registration.
 * The tests cover list fetching, saving and refresh, one-time device registration, upgrade result
 * codes, the no-network short cut, and icon fetching and caching.
 */
package com.selderen.privacy.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.common.beans.ClientInfo;
import com.common.net.NetSourceListener;
import com.common.picmgr.BitmapMgr;
import com.common.utils.DataSourceUtil;
import com.common.utils.FileUtil;
import com.dalvetra.mobile.assistant.common.client.data.parameter.out.bean.AppListBean;
import com.selderen.privacy.MainApplcation;
import com.selderen.privacy.R;
import com.selderen.privacy.net.datasource.device.UpdateDeviceData;
import com.selderen.privacy.net.datasource.device.UpdateDeviceNetSource;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The app's network jobs against stubs/AppServer on 127.0.0.1:80 (stubs/hosts maps the server
 * name there). Each test's app has already started, and so already fetched the list and
 * registered the device.
 */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {

    private static final ByteArrayOutputStream serverOut = new ByteArrayOutputStream();
    private static PrintStream stdout;
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        stdout = System.out;
        // Everything printed on System.out during this class, by AppServer or anything else, goes
        // to serverOut until stopServer restores the real stream.
        System.setOut(new PrintStream(serverOut, true, "UTF-8"));
        server = startServer(Paths.get("stubs/data"));
    }

    private static HttpServer startServer(Path dataDir) throws Exception {
        // Called by reflection because AppServer is in the unnamed package, which a named package
        // cannot import; it must offer a static start(Path, int) returning the HttpServer.
        return (HttpServer) Class.forName("AppServer").getMethod("start", Path.class, int.class)
                .invoke(null, dataDir, 80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.setOut(stdout);
    }

    private static MainApplcation app() {
        return (MainApplcation) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper in 100 ms steps until done, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // The real sleep gives the pool threads time, and idling the looper runs what they
            // posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String printed(int from) {
        // Decodes only what was printed after offset from, so a test can mark serverOut.size() and
        // read later output alone.
        return new String(serverOut.toByteArray(), from, serverOut.size() - from, StandardCharsets.UTF_8);
    }

    @Before
    public void startUpDone() throws Exception {
        // cp_time is set once the start-up list fetch succeeded, and tc_uploaded once registration
        // did.
        waitFor(() -> !DataSourceUtil.getLocalInfo(app(), "cp_time").isEmpty()
                && "true".equals(FileUtil.getFixedInfo("tc_uploaded")));
    }

    @Test
    public void appListIsFetchedSavedAndReadBackReversed() {
        List<String> names = new ArrayList<>();
        for (AppListBean app : app().getApp()) {
            names.add(app.getName());
        }
        assertEquals(Arrays.asList("便签", "天气", "计算器"), names);
        // A new process holds no list yet and reads the saved file.
        List<String> saved = new ArrayList<>();
        for (AppListBean app : new MainApplcation().getApp()) {
            saved.add(app.getName());
        }
        // The saved file gives the same three names in reverse, which this pins.
        assertEquals(Arrays.asList("计算器", "天气", "便签"), saved);
    }

    /** Gives the pool threads and the main looper a second. */
    private static void runForASecond() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Calls getCPList and gives a fetch, if it makes one, a second to come back. */
    private static String refreshedTime() throws Exception {
        app().getCPList();
        runForASecond();
        return DataSourceUtil.getLocalInfo(app(), "cp_time");
    }

    @Test
    public void listRefreshKeepsTheOldListUntilANewOneArrives() throws Exception {
        String time = DataSourceUtil.getLocalInfo(app(), "cp_time");
        // Right after start-up the last fetch is recent, so getCPList must not fetch and cp_time
        // stays.
        assertEquals("inside 72 minutes nothing is fetched", time, refreshedTime());
        // 0 makes the last fetch look long past, so the next getCPList fetches.
        DataSourceUtil.setLocalInfo(app(), "cp_time", "0");
        server.stop(0);
        Path empty = Files.createTempDirectory("empty");
        Files.write(empty.resolve("apps.txt"), new byte[0]);
        // The server now serves an empty apps.txt, so the fetch returns no apps.
        server = startServer(empty);
        assertEquals("an empty list leaves cp_time", "0", refreshedTime());
        server.stop(0);
        // Nothing listens on port 80 now, so the fetch fails outright.
        server = null;
        assertEquals("no server leaves cp_time", "0", refreshedTime());
        assertEquals(3, app().getApp().size());
        server = startServer(Paths.get("stubs/data"));
    }

    @Test
    public void deviceIsRegisteredOnFirstStartOnly() throws Exception {
        // AppServer prints a line naming each terminal code it registers; start-up must have
        // printed the code saved under wy_terminal_code.
        assertTrue(printed(0).contains("registered device " + FileUtil.getFixedInfo("wy_terminal_code")));
        int mark = serverOut.size();
        // A second onCreate stands for another start; the one-second sleep lets any registration
        // request reach the server before the check.
        app().onCreate();
        Thread.sleep(1000);
        assertFalse(printed(mark).contains("registered device"));
    }

    private static UpdateDeviceData upgrade(AtomicReference<Integer> what) throws Exception {
        AtomicReference<UpdateDeviceData> result = new AtomicReference<>();
        UpdateDeviceNetSource source = new UpdateDeviceNetSource();
        source.setListener((action, data) -> {
            // data is set before action, and the wait polls action, so once action is non-null the
            // data is already there.
            result.set(data);
            what.set(action);
        });
        source.doRequest();
        waitFor(() -> what.get() != null);
        return result.get();
    }

    @Test
    public void upgradeKnowsRegisteredTerminalCodesOnly() throws Exception {
        AtomicReference<Integer> what = new AtomicReference<>();
        upgrade(what);
        assertEquals(NetSourceListener.WHAT_SUCCESS, (int) what.get());
        // A code the server never registered makes it answer code 4, reported as a data error.
        FileUtil.saveFixedInfo("wy_terminal_code", "never-registered");
        // Cleared so the wait sees the new answer and not the previous one.
        what.set(null);
        assertEquals(4, upgrade(what).code);
        assertEquals(NetSourceListener.WHAT_DATAERR, (int) what.get());
    }

    @Test
    public void noNetworkAnswersNetErrAtOnce() throws Exception {
        ClientInfo info = ClientInfo.getInstance();
        // The real type is kept and restored in finally so other tests keep it.
        byte type = info.networkType;
        info.networkType = ClientInfo.NONET;
        try {
            AtomicReference<Integer> what = new AtomicReference<>();
            UpdateDeviceNetSource source = new UpdateDeviceNetSource();
            source.setListener((action, data) -> what.set(action));
            source.doRequest();
            // Answered on this thread before doRequest returns, so no request was made.
            assertEquals(NetSourceListener.WHAT_NETERR, (int) what.get());
        } finally {
            info.networkType = type;
        }
    }

    @Test
    public void iconIsFetchedSavedAsPngAndShown() throws Exception {
        String url = app().getApp().get(0).getIcon();
        ImageView iv = new ImageView(app());
        BitmapMgr.loadBitmap(iv, url);
        waitFor(() -> iv.getDrawable() != null);
        // 48 is the width of the stub icon, showing the decoded image is the served one.
        assertEquals(48, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File(FileUtil.getImageCacheFileName(url)).toPath()), 4);
        // The first four bytes are the PNG signature, showing the cache file was written as PNG.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        // The next load, with the memory cache gone, reads the file.
        assertNotNull(BitmapMgr.getBitmapFromFile(url, false));
    }

    @Test
    public void aViewGivenAnEmptyUrlKeepsItsDefaultImage() throws Exception {
        String url = app().getApp().get(1).getIcon();
        ImageView iv = new ImageView(app());
        BitmapMgr.loadBitmap(iv, url, R.drawable.app_default_image);
        // The empty-URL call follows a real load on the same view. A second later the drawable
        // must still be the object present now, so the earlier load must not land.
        BitmapMgr.loadBitmap(iv, "", R.drawable.app_default_image);
        Drawable def = iv.getDrawable();
        runForASecond();
        assertSame(def, iv.getDrawable());
    }

    @Test
    public void aDownloadUnderWayKeepsTheMainFileToItself() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("stubs/data/calc.png"));
        CountDownLatch arrived = new CountDownLatch(1), release = new CountDownLatch(1);
        AtomicInteger requests = new AtomicInteger();
        // Holds the first request until released; answers the others at once.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Its own thread pool lets the server answer later requests while the first handler
        // blocks; the default executor runs handlers one at a time.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            // Only the first request, numbered 0, waits for release.
            if (requests.getAndIncrement() == 0) {
                arrived.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        slow.start();
        try {
            // Port 0 at creation picked a free port, read back here; the host name resolves to the
            // loopback through the hosts mapping.
            String url = "http://api.app-server.example:" + slow.getAddress().getPort() + "/slow.png";
            File main = new File(FileUtil.getImageCacheFileName(url));
            // This first download runs on its own thread and stays held by the server.
            Thread first = new Thread(() -> BitmapMgr.getBitmapFromNet(url, false));
            first.start();
            arrived.await();
            ImageView iv = new ImageView(app());
            // A load of the same URL during that download must still produce an image, from a
            // request answered at once.
            BitmapMgr.loadBitmapSync(iv, url, 0);
            waitFor(() -> iv.getDrawable() != null);
            // The main cache file is left to the held first download.
            assertFalse(main.exists());
            // A repeat finishes before the first; the load after it must not write the main file.
            assertNotNull(BitmapMgr.getBitmapFromNet(url, false));
            assertNotNull(BitmapMgr.getBitmapFromNet(url, false));
            assertFalse(main.exists());
            release.countDown();
            first.join();
            assertTrue(main.exists());
        } finally {
            // Released again in case an assertion failed, so the blocked handler thread ends; a
            // second countDown at zero does nothing.
            release.countDown();
            slow.stop(0);
        }
    }
}
