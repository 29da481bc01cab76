/*
 * Binds BaseBean to UploadImgBean.ResultBean as its type argument.
 */
package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.zhongbao_entity.UploadImgBean;

public class ImageBean extends BaseBean<UploadImgBean.ResultBean> {

}
