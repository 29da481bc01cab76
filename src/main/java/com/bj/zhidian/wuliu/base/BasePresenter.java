/*
 * Base for presenters that hold a context and a view callback, build HTTP response handlers, and
 * send the user to the login screen when a matching re-login event arrives. The constructor runs
 * initModel and then onCreate, so a subclass's model is set up before its onCreate uses it.
 * Subclass field initializers have not yet run at that point. generateHandlerV2 records the tag
 * that onLoginAgain later compares against the event's description.
 */
package com.bj.zhidian.wuliu.base;

import android.content.Context;
import android.content.Intent;

import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.util.HttpResponseHandlerV2;
import com.loopj.android.http.ext.HttpResponseHandler;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;

public abstract class BasePresenter<V extends IBaseView> {

    protected V mViewCallback;
    protected Context context;
    private String eventTAG;

    public BasePresenter(Context context, V viewCallback) {
        this.context = context;
        this.mViewCallback = viewCallback;
        initModel();
        onCreate();
    }

    public HttpResponseHandler generateHandler(Class clazz, String TAG, Context context) {
        return new HttpResponseHandler(clazz, TAG, context);
    }

    //    成功是解析成对应模型and模块名字出来了
    public HttpResponseHandlerV2 generateHandlerV2(Class clazz, String TAG, Context context) {
        // Each call overwrites the stored tag, so onLoginAgain reacts only to errors whose desc
        // equals the tag of the most recent V2 handler built here.
        this.eventTAG = TAG;
        HttpResponseHandlerV2 response = new HttpResponseHandlerV2(clazz, TAG, context);

        return response;
    }

    /**
     * 重新登录
     */
    @Subscriber(tag = "tag_login_again")
    public void onLoginAgain(ErrorEntity errorEntity) {
        // Comparing from the constant side means a null result simply fails the match instead of
        // throwing; only the exact offline-login result code goes on to the tag check.
        if (errorEntity != null && ("off_line_login_from_lg").equals(errorEntity.getResult())) {
            if (errorEntity.getDesc().equals(eventTAG)) {
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK lets a non-Activity context start the login screen; CLEAR_TOP drops any
                // activities above an existing LoginActivity in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Hook run by the constructor before onCreate; empty by default.
     */
    protected void initModel() {

    }

    public abstract void onCreate();

    public abstract void onDestroy();
}
