/*
 * Holds one canned HTTP reply in three final fields set by the constructor and read through
 * getters; tests queue these on the server, which answers each request with the next one.
 */
package com.norberio.test.web;

/**
 * A canned response for {@link HttpTestServer}: status code, content type and content.
 */
public class HttpResponseStub {

    private final int statusCode;
    private final String contentType;
    private final String content;

    public HttpResponseStub(int statusCode, String contentType, String content) {
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }
}
