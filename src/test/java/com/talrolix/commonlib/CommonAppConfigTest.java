/*
 * Checks that a login stored through CommonAppConfig survives a config restart, and that logout
 * does too. The user is set and the config restarted, then the uid and mobile number are read
 * back, and finally the logged-out state is checked before and after one more restart.
 */
package com.talrolix.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pellara.broadcast.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CommonAppConfigTest {

    @Test
    public void loginStateSurvivesRestartUntilLogout() {
        TestBackend.restartConfig();
        UserBean user = new UserBean();
        user.setId("u1");
        user.setMobileNo("13800000009");
        CommonAppConfig.getInstance().setUserBean(user, JSON.toJSONString(user));
        assertTrue(CommonAppConfig.getInstance().isLogin());

        // Nothing is set again after this restart, so the uid and mobile number can only come from
        // what setUserBean stored.
        TestBackend.restartConfig();
        assertTrue(CommonAppConfig.getInstance().isLogin());
        assertEquals("u1", CommonAppConfig.getInstance().getUid());
        assertEquals("13800000009", CommonAppConfig.getInstance().getMobile());

        CommonAppConfig.getInstance().logout();
        assertFalse(CommonAppConfig.getInstance().isLogin());
        TestBackend.restartConfig();
        assertFalse(CommonAppConfig.getInstance().isLogin());
    }
}
