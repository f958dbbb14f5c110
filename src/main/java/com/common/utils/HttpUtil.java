/*
 * Performs one blocking HTTP request per call on a newly built client, and closes the body stream,
 * response and client before returning. Only a 200 reply reaches the parser. Any other status, an
 * exception or a null parse result all come back as null, so callers cannot tell them apart.
 */
package com.common.utils;

import com.common.parser.InputStreamParser;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

import java.io.InputStream;

/**
 * 同步http请求工具
 */
public class HttpUtil {

    /**
     * GET请求, 返回200时用parser解析响应体
     * @param url 地址
     * @param parser 解析器
     * @return 解析结果, 其他状态码或异常时为null
     */
    public static <T> T get(String url, InputStreamParser<T> parser) {
        return execute(new HttpGet(url), parser);
    }

    /**
     * 执行请求, 返回200时用parser解析响应体
     * @return 解析结果, 其他状态码或异常时为null
     */
    public static <T> T execute(HttpUriRequest request, InputStreamParser<T> parser) {
        // A new client and connection manager per call means connections are never reused across
        // requests.
        CloseableHttpClient client = createClient();
        try {
            CloseableHttpResponse response = client.execute(request);
            try {
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    InputStream inputStream = response.getEntity().getContent();
                    try {
                        // The parser runs while the connection is open and must read all it needs
                        // before returning, since the stream closes right after.
                        return parser.parser(inputStream);
                    } finally {
                        inputStream.close();
                    }
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                client.close();
            } catch (Exception e) {}
        }
        // Reached for a non-200 status and after any caught exception.
        return null;
    }

    /**
     * http客户端, 只注册http: 系统自带旧版的org.apache.http.conn.ssl类, httpclient的默认SSL工厂在设备上无法加载
     */
    public static CloseableHttpClient createClient() {
        // With only the http scheme registered, an https address fails inside execute, and execute
        // returns null.
        return HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
                .build();
    }
}
