/*
 * Maps each business module to the int code stored for the chosen role, and checks whether a
 * module is the one now active.
 */
package com.bj.zhidian.wuliu;

import com.bj.zhidian.wuliu.database.UserOpercation;

/**
 * 业务模块, code 对应 UserBean 里的 currentModule (由 UserOpercation.setCurrentAuthUserType 写入)
 */
public enum Module {

    众包(1),
    同城(2),
    专线(3);

    /**
     * Never 0: a cached user with no module yet has currentModule 0, and no user at all gives -1,
     * so neither matches a module.
     */
    private int code;

    public int getCode() {
        return code;
    }

    Module(int code) {
        this.code = code;
    }

    /**
     * True only for the module of the role currently chosen.
     */
    public boolean hasPermission() {
        // Reads the current module on every call rather than keeping a copy, so it follows a role
        // switch.
        return code == UserOpercation.getInstance().getCurrentModule();
    }
}
