/*
 * Reuses the lifecycle of IdentityInfoActivity (extras, account load, finish events) but hosts
 * DriverLicenseFragment instead: initView adds it, and the initFragment and setNameAndIdcard
 * overrides forward the first onStart's setup and the loaded account to this fragment rather than
 * the base one.
 */
package com.bj.zhidian.wuliu.activity;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.fragment.DriverLicenseFragment;
import com.torsanix.model.user_entity.UserInfoResultBean;

/**
 * 驾驶证信息 of the older line-haul onboarding: hosts DriverLicenseFragment (name, licence number
 * and photos), prefilled with the real name and ID number of the account (user/getInfo). Extras
 * "completeDriver" (boolean) and "agentNo" go to the fragment. Closed by the screens further on
 * through the tags "DRIVER_LICENSE_FINISH" and "DRIVER_LICENSE_2_FINISH".
 */
public class DriverLicense2Activity extends IdentityInfoActivity {

    private DriverLicenseFragment fragment;

    @Override
    public void initView() {
        setTitle("驾驶证信息");
        // The base class's own fragment field is never set here, so every base call that reaches a
        // fragment has to go through the two overrides below.
        fragment = new DriverLicenseFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment).commit();
    }

    @Override
    protected void initFragment() {
        fragment.initDriver2(0, null, completeDriver, agentNo);
    }

    @Override
    protected void setNameAndIdcard(UserInfoResultBean result) {
        fragment.setNameAndIdcard(result);
    }
}
