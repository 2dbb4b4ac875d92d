/*
 * On the submit button, reads both password fields and rejects an empty one locally. Otherwise it
 * calls the change-password API as the signed-in user inside a SafeAsyncTask.
 */
package com.nd.hy.android.educloud.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.educloud.R;
import com.nd.hy.android.educloud.base.BaseEntry;
import com.nd.hy.android.educloud.service.biz.EduCloudService;
import com.nd.hy.android.educloud.view.base.BaseFragment;

import butterknife.InjectView;

/** Changes the password: the API checks the old one and saves the new one. */
public class ChangePWDFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @InjectView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @InjectView(R.id.btn_submit)
    View mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The views are injected by now, so the click listener can be set here.
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String oldPwd = mEtOldPwd.getText().toString();
        final String newPwd = mEtNewPwd.getText().toString();
        // An empty field stops here with a short message, and no request is sent.
        if (oldPwd.isEmpty() || newPwd.isEmpty()) {
            showMessage("请输入原密码和新密码");
            return;
        }
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // getBizApi attaches the current user's token, so this call needs a signed-in
                // user.
                BaseEntry<Boolean> result = EduCloudService.getBizApi().changePassword(oldPwd, newPwd);
                // A nonzero code becomes a BizException carrying the server's message, which
                // onException shows.
                result.throwExceptionIfError();
                return result.getData();
            }

            @Override
            protected void onSuccess(Boolean changed) {
                // The returned Boolean is not checked; any answer with code 0 counts as success
                // and closes the page.
                showMessage("密码修改成功");
                getActivity().finish();
            }

            @Override
            protected void onException(Exception e) {
                showMessage(e.getMessage());
            }
        }.execute();
    }
}
