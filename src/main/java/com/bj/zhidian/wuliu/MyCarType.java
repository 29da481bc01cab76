/*
 * The two roles a user can take toward a truck: owner or driver.
 */
package com.bj.zhidian.wuliu;

/**
 * Which side of a truck the user acts for; only the ordinal travels, as the int extra "MyCarType"
 * (-1 means neither).
 */
public enum MyCarType {
    我是车主, 我是司机
}
