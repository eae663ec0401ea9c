/*
 * Runs the real ApiService against a local HttpServer on a free port, which the fupin.api system
 * property points to. The handler decodes each form-encoded request body into received and answers
 * with the status and body that the test set before calling login(). login() subscribes to the
 * login call and then drives the main looper through Wait.until until either the result or the
 * error has landed. The tests then check both the parsed reply and the fields that were sent.
 */
package com.pelvolin.fupin_sd.api;

import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;
import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_sd.MyApplication;
import com.pelvolin.fupin_sd.Wait;
import com.pelvolin.fupin_sd.base.BasePresenter;
import com.pelvolin.fupin_sd.bean.LoginListResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private HttpServer server;
    /**
     * The test thread writes status and body, and the server's handler thread reads them, so both
     * are volatile.
     */
    private volatile int status;
    private volatile String body;
    /**
     * received is filled on the server thread and is never cleared. A key sent again by a later
     * request overwrites the earlier value.
     */
    private final Map<String, String> received = new HashMap<>();
    private LoginListResult result;
    private Throwable error;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the actual port is read back in the
        // setProperty call below. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest.php", exchange -> {
            // The "\\A" delimiter makes the whole request body a single token.
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            for (String pair : form.split("&")) {
                // The split limit of 2 keeps any '=' inside a value. A pair with no '=' is stored
                // with an empty value.
                String[] kv = pair.split("=", 2);
                received.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is counted in UTF-8 bytes, not chars. For example, "张三" counts as
            // 6.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("fupin.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/rest.php");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("fupin.api");
    }

    private void login() {
        // Both fields are cleared so that the wait below only sees the outcome of this call.
        result = null;
        error = null;
        ApiService.getInstance().getLogin("13800000001", "secret", "", "test")
                .subscribe(r -> result = r, e -> error = e);
        Wait.until(() -> result != null || error != null);
    }

    @Test
    public void okReplyIsParsedAndEveryRequestCarriesTheSession() {
        // The session stored before the call must reach the server as the uuid field. The reply
        // carries a different uuid, session-2, so the two assertions on uuid can tell them apart.
        SPUtil.putAndApply(MyApplication.get(), "uuid", "session-1");
        status = 200;
        body = "{\"errorcode\":0,\"error\":\"ok\",\"data\":{\"username\":\"张三\",\"uuid\":\"session-2\"}}";
        login();
        assertEquals("张三", result.getData().getUsername());
        assertEquals("session-2", result.getData().getUuid());
        assertEquals("com.official.login", received.get("method"));
        assertEquals("session-1", received.get("uuid"));
        assertFalse(received.get("useragent").isEmpty());
        assertEquals("13800000001", received.get("mobile"));
        assertEquals("secret", received.get("password"));
    }

    @Test
    public void httpErrorsEndInTheirExceptionsAndMessages() {
        body = "nothing";
        BasePresenter<Object> presenter = new BasePresenter<>();
        // 404 and 500 must both end in ServerErrorException with "服务器异常". 403 ends in
        // NetworkUnknownException with "未知错误" instead. The body is not JSON in any of the three
        // cases.
        for (int code : new int[]{404, 500}) {
            status = code;
            login();
            assertTrue(error instanceof ServerErrorException);
            assertEquals("服务器异常", presenter.getError(error));
        }
        status = 403;
        login();
        assertTrue(error instanceof NetworkUnknownException);
        assertEquals("未知错误", presenter.getError(error));
    }
}
