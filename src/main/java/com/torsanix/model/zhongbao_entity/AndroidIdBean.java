package com.torsanix.model.zhongbao_entity;

/**
 * Cached device-id record of AndroidIdOperation; no field is read yet.
 */
public class AndroidIdBean {
}
