/*
 * Download outcome callback: success receives a path, fail carries nothing.
 */
package com.torvilia.car.xunjing.util;

public interface DownloadListener {
    void success(String path);
    void fail();
}
