package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions: the options of something put on the map. */
public abstract class OverlayOptions {
}
