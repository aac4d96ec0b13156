// Stand-in for the uni-app mini-program runtime's page router (another program, which can't be had here): the ARouter provider at /uniapp/router. It has no pages: it tells the user which mini-program page it would open.
package stubuniapp;

import android.content.Context;
import android.widget.Toast;

import cn.cylemex.core.router.uniapp.IUniAppRouter;

public class UniAppRouter implements IUniAppRouter {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void router(String page, String params) {
        Toast.makeText(context, "小程序页面：" + page + "，参数：" + params, Toast.LENGTH_SHORT).show();
    }
}
