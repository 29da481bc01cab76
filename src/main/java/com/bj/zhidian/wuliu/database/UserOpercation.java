/*
 * Keeps a single shared accessor for the cached UserBean stored under "cache_user_info". Getters
 * return fixed defaults when nothing is cached: token "android", names null, auth type 0, module
 * -1 and login false. Each setter reads the cached bean, changes it, serialises it with GsonUtils
 * and writes it back. A setter does nothing if no bean is cached yet. setCurrentAuthUserType also
 * derives the current module from the role code.
 */
package com.bj.zhidian.wuliu.database;

import android.text.TextUtils;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.Role;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.user_entity.UserBean;

/**用戶信息确认
 *
 */
public class UserOpercation extends BasePrefDao<UserBean> {
    private static final String CACHE_NAME = "cache_user_info";

    private UserOpercation() {
        super(CACHE_NAME, 1, UserBean.class);
        // The private constructor runs only through getInstance, so the instance is registered
        // with the default EventBus exactly once.
        EventBus.getDefault().register(this);
    }

    private static UserOpercation instance;

    public static UserOpercation getInstance() {
        // The class lock is taken on every call, so concurrent first calls still create just one
        // instance.
        synchronized (UserOpercation.class) {
            if (instance == null) {
                instance = new UserOpercation();
            }
            return instance;
        }
    }

    /**
     * 获取token
     * @return
     */
    public String getToken(){
        // Falls back to "android" when no user is cached, the result is null, or the token is
        // empty; e.g. a cached token "" yields "android".
        if(null != getFromCacheWithoutKey() && null != getFromCacheWithoutKey().getResult()){
            if(TextUtils.isEmpty(getFromCacheWithoutKey().getResult().getToken())){
                return "android";
            }else {
                return getFromCacheWithoutKey().getResult().getToken();
            }
        }else{
            return "android";
        }
    }

    /**
     * 获取昵称
     * @return
     */
    public String getNickName(){
        if(null != getFromCacheWithoutKey() && null != getFromCacheWithoutKey().getResult()){
            return getFromCacheWithoutKey().getResult().getUserName();
        }else{
            return null;
        }
    }

    /**
     * 设置昵称
     * @param userName
     */
    public void setNickName(String userName){
        if(getFromCacheWithoutKey() != null){
            UserBean userBean = getFromCacheWithoutKey();
            userBean.getResult().setUserName(userName);
            String jsonStr = GsonUtils.parseToString(userBean);
            setCacheWithoutKey(jsonStr);
        }
    }

    /**
     * 获取登陆名
     * @return
     */
    public String getLoginName(){
        if(null != getFromCacheWithoutKey() && null != getFromCacheWithoutKey().getResult()){
            return getFromCacheWithoutKey().getResult().getLoginName();
        }else{
            return null;
        }
    }

    /**
     * Returns 0 when nothing is cached.
     */
    public int getCurrentAuthUserType(){
        if(null != getFromCacheWithoutKey()){
            return getFromCacheWithoutKey().getCurrentAuthUserType();
        }else{
            return 0;
        }
    }

    @Deprecated
    public int getCurrentAuthUserType1(){
        if(null != getFromCacheWithoutKey()){
            return getFromCacheWithoutKey().getCurrentAuthUserType1();
        }else{
            return 0;
        }
    }

    public void setCurrentAuthUserType(int currentAuthUserType){
        if(null != getFromCacheWithoutKey()){
            UserBean userBean = getFromCacheWithoutKey();
            userBean.setCurrentAuthUserType(currentAuthUserType);
            // Maps the role code to a module, e.g. Role.同城短途司机's code sets Module.同城's code. A
            // code in none of these nine roles leaves currentModule unchanged, while the new auth
            // type is still saved.
            if(currentAuthUserType == Role.同城短途车主.getCode() || currentAuthUserType == Role.同城短途司机.getCode()
                    || currentAuthUserType == Role.同城TMS司机.getCode())
                userBean.setCurrentModule(Module.同城.getCode());
            else if(currentAuthUserType == Role.专线长途车主.getCode() || currentAuthUserType == Role.专线长途司机.getCode()
                    || currentAuthUserType == Role.专线长途TMS.getCode())
                userBean.setCurrentModule(Module.专线.getCode());
            else if(currentAuthUserType == Role.众包骑士个人.getCode() || currentAuthUserType == Role.众包骑士驻仓.getCode()
                    || currentAuthUserType == Role.众包骑士站点.getCode())
                userBean.setCurrentModule(Module.众包.getCode());

            // Saving comes after the module assignment, so both changes land in one write.
            String jsonStr = GsonUtils.parseToString(userBean);
            setCacheWithoutKey(jsonStr);
        }
    }

    public int getCurrentModule() {
        if (null != getFromCacheWithoutKey()) {
            return getFromCacheWithoutKey().getCurrentModule();
        }
        // -1 when nothing is cached, unlike the 0 default of getCurrentAuthUserType.
        return -1;
    }

    @Deprecated
    public void setCurrentAuthUserType1(int all){
        // Same pattern: no effect without a cached bean.
        if(null != getFromCacheWithoutKey()){
            UserBean userBean = getFromCacheWithoutKey();
            userBean.setCurrentAuthUserType1(all);

            String jsonStr = GsonUtils.parseToString(userBean);
            setCacheWithoutKey(jsonStr);
        }
    }

    public boolean isLogin(){
        // With no cached user the answer is false, whatever setLogin was called with earlier.
        if(null != getFromCacheWithoutKey()){
            return getFromCacheWithoutKey().isLogin();
        }else{
            return false;
        }
    }

    public void setLogin(boolean isLogin){
        // setLogin(true) before any UserBean is cached has no effect, and isLogin keeps returning
        // false.
        if(null != getFromCacheWithoutKey()){
            UserBean userBean = getFromCacheWithoutKey();
            userBean.setLogin(isLogin);

            String jsonStr = GsonUtils.parseToString(userBean);
            setCacheWithoutKey(jsonStr);
        }
    }
}
