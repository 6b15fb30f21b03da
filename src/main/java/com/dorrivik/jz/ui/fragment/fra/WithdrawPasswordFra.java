package com.dorrivik.jz.ui.fragment.fra;

import com.dorrivik.jz.R;
import com.dorrivik.jz.http.Url;

/**
 * 提现密码: the new withdraw password typed twice, as ChangePasswordFra.
 */
public class WithdrawPasswordFra extends ChangePasswordFra {

    public WithdrawPasswordFra() {
        layout = R.layout.fra_withdrawpassword;
        url = Url.updatePayPassword;
        key = "payPassword";
    }

    @Override
    public String getTitleName() {
        return "提现密码";
    }
}
