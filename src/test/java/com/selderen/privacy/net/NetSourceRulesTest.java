package com.selderen.privacy.net;

import static org.junit.Assert.assertEquals;

import com.common.net.NetSourceListener;
import com.dalvetra.mobile.assistant.common.client.data.dictionary.PersistDictionary.AppCollectEvent;
import com.selderen.privacy.net.datasource.cp.GetCPNetSource;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AbstractNetSource turns a response body into the WHAT the listener gets; the collected events
 * are stored as codes.
 */
public class NetSourceRulesTest {

    /**
     * onSucess is fed the body directly, so no request is sent. The AtomicInteger lets the lambda
     * write the result, and it stays 0 if the listener is never called.
     */
    private static int what(String body) {
        AtomicInteger what = new AtomicInteger();
        GetCPNetSource source = new GetCPNetSource();
        source.setListener((action, data) -> what.set(action));
        source.onSucess(body.getBytes(StandardCharsets.UTF_8));
        return what.get();
    }

    @Test
    public void responseCodeAndListDecideWhat() {
        // Code 0 with a non-empty list is success, code 0 with an empty list is WHAT_DATA_EMPTY,
        // and code 100 is WHAT_NOT_LOGIN.
        assertEquals(NetSourceListener.WHAT_SUCCESS, what("{\"code\":0,\"data\":[{\"name\":\"a\",\"size\":1}]}"));
        assertEquals(NetSourceListener.WHAT_DATA_EMPTY, what("{\"code\":0,\"data\":[]}"));
        assertEquals(NetSourceListener.WHAT_NOT_LOGIN, what("{\"code\":100}"));
        // A nonzero code wins over an empty list.
        assertEquals(NetSourceListener.WHAT_DATAERR, what("{\"code\":4,\"msg\":\"x\",\"data\":[]}"));
        // A body that does not parse counts as a network error.
        assertEquals(NetSourceListener.WHAT_NETERR, what("<html>"));
    }

    @Test
    public void eachCollectEventParsesBackFromItsCode() {
        // Every constant must round-trip, so codes must be unique. If two events shared a code,
        // parseCode would return the same constant for both and one would fail here.
        for (AppCollectEvent event : AppCollectEvent.values()) {
            assertEquals(event, AppCollectEvent.parseCode(event.getCode()));
        }
    }
}
