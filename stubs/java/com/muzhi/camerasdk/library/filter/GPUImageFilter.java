// Stand-in for camerasdk's GPUImageFilter: there is no GL renderer here; a filter only names its type.
package com.muzhi.camerasdk.library.filter;

import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

public class GPUImageFilter {
    private final ImageFilterTools.FilterType type;

    public GPUImageFilter() {
        this(ImageFilterTools.FilterType.NORMAL);
    }

    public GPUImageFilter(ImageFilterTools.FilterType type) {
        this.type = type;
    }

    public ImageFilterTools.FilterType getType() {
        return type;
    }
}
