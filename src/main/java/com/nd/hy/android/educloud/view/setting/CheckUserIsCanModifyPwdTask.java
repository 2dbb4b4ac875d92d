package com.nd.hy.android.educloud.view.setting;

import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.dao.UserDao;
import com.nd.hy.android.educloud.model.User;
import com.nd.hy.android.educloud.service.biz.EduCloudService;

/** Asks the API whether the user may now change the password, and saves the answer on the user. */
public class CheckUserIsCanModifyPwdTask extends SafeAsyncTask<Boolean> {

    @Override
    public Boolean call() throws Exception {
        BaseEntry<Boolean> result = EduCloudService.getBizApi().checkUserIsCanModifyPwd();
        result.throwExceptionIfError();
        User user = UserDao.getCurUser();
        user.setCanModifyPwd(result.getData());
        user.save();
        return result.getData();
    }
}
