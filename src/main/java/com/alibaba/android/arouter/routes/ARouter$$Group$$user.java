/*
 * Registers eleven user-module activities under group user, which ARouter$$Root$$user maps to this
 * class. No route declares typed parameters, so each entry passes null for that map. The settings
 * list in MineHomeStyleA opens the account, privacy, about-us and help paths registered here.
 */
package com.alibaba.android.arouter.routes;

import cn.cylemex.user.ui.activity.AboutAppActivity;
import cn.cylemex.user.ui.activity.AboutUsActivity;
import cn.cylemex.user.ui.activity.AccountSettingActivity;
import cn.cylemex.user.ui.activity.EditNicknameActivity;
import cn.cylemex.user.ui.activity.EditProfileActivity;
import cn.cylemex.user.ui.activity.HelpFeedbackActivity;
import cn.cylemex.user.ui.activity.LoginHomeActivity;
import cn.cylemex.user.ui.activity.PrivacySettingActivity;
import cn.cylemex.user.ui.activity.SecurityReportActivity;
import cn.cylemex.user.ui.activity.ThemeManagerActivity;
import cn.cylemex.user.ui.activity.VerificationOperationActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter routes of group user, in the form arouter-compiler writes (parameter types: 0 boolean, 3 int, 4 long, 8 String, 9 Serializable, 10 Parcelable). */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * The first segment of each path equals the group argument user.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/about_app", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/user/about_app", "user", null, -1, -2147483648));
    // Opened from the settings list without a login check.
    atlas.put("/user/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/user/about_us", "user", null, -1, -2147483648));
    // Opened from the settings list only through AccountManager.checkLogin.
    atlas.put("/user/account_setting", RouteMeta.build(RouteType.ACTIVITY, AccountSettingActivity.class, "/user/account_setting", "user", null, -1, -2147483648));
    atlas.put("/user/edit_nickname", RouteMeta.build(RouteType.ACTIVITY, EditNicknameActivity.class, "/user/edit_nickname", "user", null, -1, -2147483648));
    atlas.put("/user/edit_profile", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/user/edit_profile", "user", null, -1, -2147483648));
    // Opened from the settings list without a login check.
    atlas.put("/user/help_feedback", RouteMeta.build(RouteType.ACTIVITY, HelpFeedbackActivity.class, "/user/help_feedback", "user", null, -1, -2147483648));
    // MineHomeStyleA starts LoginHomeActivity by explicit Intent for a result, not through this
    // path.
    atlas.put("/user/login_home", RouteMeta.build(RouteType.ACTIVITY, LoginHomeActivity.class, "/user/login_home", "user", null, -1, -2147483648));
    // Opened from the settings list only through AccountManager.checkLogin.
    atlas.put("/user/privacy_setting", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingActivity.class, "/user/privacy_setting", "user", null, -1, -2147483648));
    atlas.put("/user/security_report", RouteMeta.build(RouteType.ACTIVITY, SecurityReportActivity.class, "/user/security_report", "user", null, -1, -2147483648));
    atlas.put("/user/theme_manager", RouteMeta.build(RouteType.ACTIVITY, ThemeManagerActivity.class, "/user/theme_manager", "user", null, -1, -2147483648));
    atlas.put("/user/verification_operation", RouteMeta.build(RouteType.ACTIVITY, VerificationOperationActivity.class, "/user/verification_operation", "user", null, -1, -2147483648));
  }
}
