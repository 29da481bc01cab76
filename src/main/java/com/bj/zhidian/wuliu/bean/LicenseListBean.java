/*
 * Binds BaseBean to a list of LicenseResultListBean and also marks the type Serializable.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;
import java.util.List;

public class LicenseListBean extends BaseBean<List<LicenseResultListBean>> implements Serializable {
}
