package com.bj.zhidian.wuliu;

/**
 * Plain enum constants carrying no fields or methods of their own.
 */
public enum Authentication {
    车辆类型, 牌照类型, 车辆信息下一步,
    无车提交, 有车前往下一步, 证件信息下一步,
    个人信息证件照正面, 个人信息证件照背面,个人信息身份证件照正面, 个人信息身份证件照背面,
    行驶证正面, 行驶证副页,行驶证背面, 挂车行驶证,
    营运证, 道路运输许可证, 从业证, 发送验证码,
    提交,驾照等级,
}
