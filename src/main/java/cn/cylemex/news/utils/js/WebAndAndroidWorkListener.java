/*
 * Contract through which an implementer supplies a UserInfo on request.
 */
package cn.cylemex.news.utils.js;

import cn.cylemex.core.data.model.UserInfo;

public interface WebAndAndroidWorkListener {

    UserInfo getUserInfo();

}
