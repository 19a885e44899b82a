// Stand-in for camerasdk's GPUImageFilter: there is no GL renderer here, and no caller reads a filter back.
package com.muzhi.camerasdk.library.filter;

public class GPUImageFilter {
}
