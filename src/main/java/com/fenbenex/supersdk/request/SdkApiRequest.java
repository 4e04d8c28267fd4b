/*
 * Static helpers that send signed POST requests to the SDK API. Each builds a parameter list, adds
 * a time in seconds, then adds a flag computed by signParams with UnifySuperConstants.PKEY over
 * every parameter already present, posts to getDeepApi() plus an endpoint path, and converts the
 * JSON reply with HttpToolkit.dataSwitch into dataClass, cast to ResultWrapper. The flag must
 * cover the other parameters, so it is added last; since signParams sorts the list in place, the
 * posted list is in name order with flag at the end.
 */
package com.fenbenex.supersdk.request;

import android.os.Build;

import com.pudding.log.Logger;
import com.pudding.net28.PuddingException;
import com.pudding.net28.http.BasicNameValuePair;
import com.pudding.net28.http.HttpToolkit;
import com.pudding.net28.http.NameValuePair;
import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.utils.Md5Util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

public class SdkApiRequest {
	    // Current time in seconds (first 10 digits of the millisecond value)
	    public static String getTimeStamp() {
	        String t = "" + System.currentTimeMillis();
	        // A 13-digit millisecond string keeps its first 10 digits, the same as dividing by
	        // 1000; a string shorter than 10 characters is returned unchanged.
	        if (t.length() >= 10) {
	            t = t.substring(0, 10);
	        }
	        return t;
	    }

	    // Sorts the params by name, joins them as name=value& and appends the key before hashing
	    public static String signParams(ArrayList<NameValuePair> list, String keyString) {
	        // Sorting is in place, so the caller's list is left in name order.
	        Collections.sort(list, new ParamNameComparator());
	        StringBuilder plainBuilder = new StringBuilder();
	        for (int i = 0; i < list.size(); i++) {
	            // Values are used raw, and a null value becomes the text null. For pairs b=2 and
	            // a=1 with key K, the string hashed is a=1&b=2&key=K.
	            plainBuilder.append(list.get(i).getName() + "=" + list.get(i).getValue() + "&");
	        }
	        String unsignedStr = plainBuilder.toString() + "key=" + keyString;
	        // The log shows the joined pairs without the key part.
	        Logger.i("签名之前:" + plainBuilder.toString());
	        String signedStr = Md5Util.MD5(unsignedStr);
	        Logger.i("签名之后:" + signedStr);
	        return signedStr;
	    }

	    /**
	     * Uses UnifySuperConstants.PID, whereas the login, order and role requests take the pid
	     * from UnifySuperSDK.getPId().
	     */
	    public static Object requestHotUpdate(Class<?> dataClass, String superVer, String sdkVer, String uSuperVer,
	                                          String uSdkVer, String deepChannel) throws PuddingException {

	        ArrayList<NameValuePair> deepParams = new ArrayList<NameValuePair>();
	        deepParams.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
	        deepParams.add(new BasicNameValuePair("superver", superVer));
	        deepParams.add(new BasicNameValuePair("sdkver", sdkVer));
	        deepParams.add(new BasicNameValuePair("usuperver", uSuperVer));
	        deepParams.add(new BasicNameValuePair("usdkver", uSdkVer));
	        deepParams.add(new BasicNameValuePair("deepchannel", deepChannel));
	        deepParams.add(new BasicNameValuePair("pid", UnifySuperConstants.PID));
	        deepParams.add(new BasicNameValuePair("time", getTimeStamp()));
	        // Computed over the eight parameters above, including androidVersion and time.
	        deepParams.add(new BasicNameValuePair("flag", signParams(deepParams, UnifySuperConstants.PKEY)));
	        // isV2JHUrl picks between the two endpoint paths; the base is the same either way.
	        String url = UnifySuperSDK.isV2JHUrl() ? UnifySuperConstants.HOT_FIX_URL_V2 : UnifySuperConstants.HOT_FIX_URL_V1;
	        String json = HttpToolkit.doPost(UnifySuperConstants.getDeepApi() + url, deepParams);
	        // dataClass must yield a ResultWrapper, otherwise the cast throws ClassCastException.
	        return (ResultWrapper) HttpToolkit.dataSwitch(json, dataClass);
	    }

	    public static Object requestCheckUpdate(Class<?> dataClass, String version, String channel) throws PuddingException {
	        ArrayList<NameValuePair> deepParams = new ArrayList<NameValuePair>();
	        deepParams.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
	        deepParams.add(new BasicNameValuePair("version", version));
	        deepParams.add(new BasicNameValuePair("channel", channel));
	        deepParams.add(new BasicNameValuePair("pid", UnifySuperConstants.PID));
	        deepParams.add(new BasicNameValuePair("time", getTimeStamp()));
	        // The signature covers androidVersion, version, channel, pid and time.
	        deepParams.add(new BasicNameValuePair("flag", signParams(deepParams, UnifySuperConstants.PKEY)));
	        String url = UnifySuperSDK.isV2JHUrl() ? UnifySuperConstants.ENFORCE_URL_V2 : UnifySuperConstants.ENFORCE_URL_V1;
	        String json = HttpToolkit.doPost(UnifySuperConstants.getDeepApi() + url, deepParams);
	        return (ResultWrapper) HttpToolkit.dataSwitch(json, dataClass);
	    }

	    /**
	     * Unlike the update requests, passes 30 * 1000 as a third argument to doPost and declares
	     * Exception rather than PuddingException.
	     */
	    public static Object requestLogin(Class<?> dataClass, String uId, String token, String imei) throws Exception {
	        String timeStamp = getTimeStamp();
	        String url = UnifySuperConstants.getDeepApi() + UnifySuperConstants.DEEP_LOGIN_URL;
	        ArrayList<NameValuePair> loginParams = new ArrayList<NameValuePair>();
	        loginParams.add(new BasicNameValuePair("openid", uId));
	        loginParams.add(new BasicNameValuePair("token", token));
	        loginParams.add(new BasicNameValuePair("imei", imei));
	        loginParams.add(new BasicNameValuePair("channel", UnifySuperSDK.getDeepChannel()));
	        loginParams.add(new BasicNameValuePair("pid", UnifySuperSDK.getPId()));
	        loginParams.add(new BasicNameValuePair("time", timeStamp));
	        // Signed over openid, token, imei, channel, pid and time; channel and pid come from
	        // UnifySuperSDK.
	        loginParams.add(new BasicNameValuePair("flag", signParams(loginParams, UnifySuperConstants.PKEY)));
	        String json = HttpToolkit.doPost(url, loginParams, 30 * 1000);
	        return (ResultWrapper) HttpToolkit.dataSwitch(json, dataClass);
	    }

	    public static Object requestCreateOrder(Class<?> dataClass, String orderId, String username, String amount,
	                                            String extraData, String serverNum, String serverName, String role,
	                                            String roleId)
	            throws Exception {
	        String timeStamp = getTimeStamp();
	        String url = UnifySuperConstants.getDeepApi() + UnifySuperConstants.DEEP_CREATE_ORDER_URL;
	        ArrayList<NameValuePair> orderParams = new ArrayList<NameValuePair>();
	        orderParams.add(new BasicNameValuePair("pid", UnifySuperSDK.getPId()));
	        orderParams.add(new BasicNameValuePair("time", timeStamp));
	        orderParams.add(new BasicNameValuePair("order", orderId));
	        orderParams.add(new BasicNameValuePair("username", username));
	        // The role name is URL-encoded as UTF-8 before signing, so the flag covers the encoded
	        // text; for example, a space in the name becomes +.
	        orderParams.add(new BasicNameValuePair("role", URLEncoder.encode(role, "UTF-8")));
	        orderParams.add(new BasicNameValuePair("roleid", roleId));
	        orderParams.add(new BasicNameValuePair("serverNum", serverNum));
	        orderParams.add(new BasicNameValuePair("serverName", serverName));
	        orderParams.add(new BasicNameValuePair("extra", extraData));
	        orderParams.add(new BasicNameValuePair("amount", amount));
	        orderParams.add(new BasicNameValuePair("channel", UnifySuperSDK.getDeepChannel()));
	        // Time is added second here, but the sort inside signParams makes insertion order
	        // irrelevant to the flag.
	        orderParams.add(new BasicNameValuePair("flag", signParams(orderParams, UnifySuperConstants.PKEY)));
	        String json = HttpToolkit.doPost(url, orderParams, 30 * 1000);
	        return (ResultWrapper) HttpToolkit.dataSwitch(json, dataClass);
	    }

	    /**
	     * Returns ResultWrapper directly instead of Object, and otherwise follows the same build,
	     * sign and post steps as requestCreateOrder.
	     */
	    public static ResultWrapper requestSubmitRole(Class<?> dataClass, String userName, String level, String roleName,
	                                                  String roleId, String serverNum, String serverName) throws Exception {
	        String timeStamp = getTimeStamp();
	        String url = UnifySuperConstants.getDeepApi() + UnifySuperConstants.DEEP_SUBMITROLE_URL;
	        ArrayList<NameValuePair> roleParams = new ArrayList<NameValuePair>();
	        roleParams.add(new BasicNameValuePair("pid", UnifySuperSDK.getPId()));
	        roleParams.add(new BasicNameValuePair("username", userName));
	        roleParams.add(new BasicNameValuePair("time", timeStamp));
	        // Uses the one-argument URLEncoder.encode, which encodes with the platform default
	        // charset rather than naming UTF-8 as requestCreateOrder does.
	        roleParams.add(new BasicNameValuePair("role", URLEncoder.encode(roleName)));
	        roleParams.add(new BasicNameValuePair("roleID", roleId));
	        roleParams.add(new BasicNameValuePair("level", level));
	        roleParams.add(new BasicNameValuePair("server", serverNum));
	        roleParams.add(new BasicNameValuePair("serverName", serverName));
	        roleParams.add(new BasicNameValuePair("channel", UnifySuperSDK.getDeepChannel()));
	        roleParams.add(new BasicNameValuePair("flag", signParams(roleParams, UnifySuperConstants.PKEY)));
	        String json = HttpToolkit.doPost(url, roleParams, 30 * 1000);
	        return (ResultWrapper) HttpToolkit.dataSwitch(json, dataClass);
	    }

}
