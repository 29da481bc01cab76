// Stand-in for the AMap navigation SDK (a device SDK that needs a key): a position during
// navigation; only named as a callback parameter type.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
