// Stand-in for the Baidu map SDK (a map renderer, not served): what an overlay added to BaiduMap is made of.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
