/*
 * Takes the result of an authorization step, delivered as an Intent, and reports it to the
 * IUiListener that UIListenerManager holds under request code 11101. handleAction reads the result
 * code: on success it checks the response JSON with checkAuthJsonDataValid and forwards a login
 * Intent through UIListenerManager; on cancel it calls onCancel; every other outcome, including a
 * null Intent, ends in onError with code -6. The listener is looked up first, and if none is
 * registered nothing is reported at all.
 */
package com.tencent.tauth.action;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.log.SLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class AuthActionHandler implements a_2 {

    /**
     * Returns true if the JSON string under "key_response" has both a non-empty openid and a
     * non-empty access_token, or failing that a non-empty proxy_code with a non-zero
     * proxy_expires_in; any other input returns false.
     */
    private static boolean checkAuthJsonDataValid(Bundle bundle) {
        try {
            String jsonRes = bundle.getString("key_response");
            // A missing or empty response skips parsing and falls through to the final return
            // false.
            if (!TextUtils.isEmpty(jsonRes)) {
                JSONObject jsonResponse = new JSONObject(jsonRes);
                String openId = jsonResponse.optString("openid");
                String token = jsonResponse.optString("access_token");
                String proxyCode = jsonResponse.optString("proxy_code");
                // optLong yields 0 when the key is absent or not numeric, so 0 here means no
                // expiry was given.
                long proxyExpires = jsonResponse.optLong("proxy_expires_in");
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token)) {
                    SLog.i("AuthActionHandler", "--checkAuthJsonDataValid--openid and token not empty, setResult ACTIVITY_OK");
                    return true;
                } else {
                    // Example: {"proxy_code":"abc","proxy_expires_in":7200} with no openid passes,
                    // while the same with proxy_expires_in 0 fails.
                    if (!TextUtils.isEmpty(proxyCode) && proxyExpires != 0) {
                        SLog.i("AuthActionHandler", "--checkAuthJsonDataValid--proxy_code and proxy_expires_in are valid");
                        return true;
                    }
                    SLog.w("AuthActionHandler", "--checkAuthJsonDataValid--openid or token is empty, setResult ACTIVITY_CANCEL");
                    return false;
                }
            }
        } catch (Exception e) {
            SLog.e("AuthActionHandler", "--checkAuthJsonDataValid--parse response failed");
            SLog.e("AuthActionHandler", "--checkAuthJsonDataValid--parse response exception", e);
        }
        // Reached for an empty response or when the string is not valid JSON.
        return false;
    }

    @Override
    public void handleAction(Intent intent, Bundle bundle) {
        IUiListener mListener = UIListenerManager.getInstance().getListnerWithRequestCode(11101);
        // With no listener there is nobody to notify, so the method returns without any callback.
        if (mListener == null) {
            SLog.e("AuthActionHandler", "handleActionAuth listener is null");
            return;
        }
        if (intent != null) {
            // Integer.MIN_VALUE is the default when the extra is absent, so such an Intent lands
            // in the default error branch.
            int resultCode = intent.getIntExtra("key_auth_result_code", Integer.MIN_VALUE);
            SLog.i("AuthActionHandler", "handleActionAuth resultCode: " + resultCode);
            switch (resultCode) {
                // result OK
                case -1: {
                    Bundle data = intent.getBundleExtra("key_auth_result_data");
                    if (data != null) {
                        if (checkAuthJsonDataValid(data)) {
                            Intent loginIntent = new Intent();
                            // Set before putExtras, so a "key_action" entry inside data would
                            // replace "action_login".
                            loginIntent.putExtra("key_action", "action_login");
                            loginIntent.putExtras(data);
                            UIListenerManager.getInstance().handleDataToListener(loginIntent, mListener);
                        } else {
                            SLog.e("AuthActionHandler", "handleActionAuth resultOk but data is invalid");
                            mListener.onError(new UiError(-6,
                                    "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u89e3\u6790\u5f02\u5e38",
                                    "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u89e3\u6790\u5f02\u5e38"));
                        }
                    } else {
                        SLog.e("AuthActionHandler", "handleActionAuth resultOk but data is null");
                        mListener.onError(new UiError(-6,
                                "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u4e3a\u7a7a",
                                "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1adata\u4e3a\u7a7a"));
                    }
                    break;
                }
                // cancelled
                case 0: {
                    mListener.onCancel();
                    break;
                }
                // Any code other than -1 or 0 is reported as an error that includes the code
                // itself.
                default: {
                    mListener.onError(new UiError(-6,
                            "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aresultCode=" + resultCode,
                            "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aresultCode=" + resultCode));
                }
            }
        } else {
            // A null Intent cannot carry a result, so it is reported as an error and not as a
            // cancel.
            SLog.e("AuthActionHandler", "handleActionAuth intent null");
            mListener.onError(new UiError(-6,
                    "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aintent\u6570\u636e\u4e3a\u7a7a",
                    "\u65e0\u6cd5\u89e3\u6790\u56de\u8c03\u6570\u636e\uff1aintent\u6570\u636e\u4e3a\u7a7a"));
        }
    }
}
