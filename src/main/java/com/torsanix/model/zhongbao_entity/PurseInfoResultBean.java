package com.torsanix.model.zhongbao_entity;

/**
 * Wallet info: the same accounts, logo folder and balance as BankInfoReslutBean.
 */
public class PurseInfoResultBean extends BankInfoReslutBean {
}
