// Stand-in for the basicprj host framework's result callback (outside code): the channel reports to the host here.
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.CsdkLoginBean;

public interface CallBackAll {

    void authSuccess();

    void authFail(int code, String msg);

    void loginSuccess(CsdkLoginBean csdkLoginBean);

    void loginFaild(int code, String msg);

    void logoutSuccess();

    void exit();
}
