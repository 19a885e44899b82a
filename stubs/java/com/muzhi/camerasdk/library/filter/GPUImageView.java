// Stand-in for camerasdk's GPUImageView: an ImageView; with no GL rendering a filter set on it changes nothing.
package com.muzhi.camerasdk.library.filter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class GPUImageView extends AppCompatImageView {

    public GPUImageView(Context context) {
        super(context);
    }

    public void setFilter(GPUImageFilter filter) {
    }
}
