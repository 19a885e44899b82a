// Stand-in for MagicCamera's MagicFilterType: the filters that the camera screen offers (NONE = no filter).
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, SUNRISE, SUNSET, WARM, COOL, BLACKWHITE, SKETCH, ROMANCE, SAKURA, NOSTALGIA
}
