/*
 * Reads three JSON files from the app's assets and serves what they describe. unify_face.plugin
 * becomes a map from integer component type to class name, which createComponent uses to build
 * objects by reflection; unify_permission.info becomes a cached array of permission strings;
 * unify_setting.plugin is parsed into a fresh SDKConfigData on every call. Each reader prefers the
 * context held by ContextHolder over the one passed in. Failures are logged, toasted when a held
 * context exists, and leave an empty or null result instead of throwing. ensurePluginsLoaded must
 * run before createComponent, which never loads the map itself.
 */
package com.fenbenex.supersdk.manager;

import android.content.Context;

import com.pudding.log.Logger;
import com.fenbenex.supersdk.model.PermissionInfo;
import com.fenbenex.supersdk.model.PlugnConfig;
import com.fenbenex.supersdk.model.SDKConfigData;
import com.fenbenex.supersdk.utils.JSONHelper;
import com.fenbenex.supersdk.utils.UnifyToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ComponentFactory {

    /**
     * Component type to class name, filled only by loadComponentInfo; a type listed twice keeps
     * the last name read.
     */
    private Map<Integer, String> plugins;

    /**
     * Null until getPermissions loads it; an empty file yields a zero-length array, which counts
     * as not loaded, so the file is read again on the next call.
     */
    private String[] permissions;

    private static ComponentFactory instance;

    private ComponentFactory() {
        plugins = new HashMap<Integer, String>();
    }

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * Loads only while the map is empty, so a failed or empty read is retried on the next call,
     * but a filled map is never refreshed.
     */
    public void ensurePluginsLoaded(Context context) {
        if (plugins == null || plugins.size() == 0) {
            loadComponentInfo(context);
        }
    }

    /**
     * Nothing is cached: the asset is read and parsed on every call. On any failure the returned
     * SDKConfigData never had setConfigs called.
     */
    public SDKConfigData getSdkConfigData(Context context) {

        // A context held by ContextHolder wins over the one passed in.
        if(null!=ContextHolder.getInstance().getContext()){
            context=ContextHolder.getInstance().getContext();
        }

        HashMap<String, String> configMap = new HashMap<>();
        SDKConfigData sdkConfigData = new SDKConfigData();
        try {
            InputStream is = context.getAssets().open("unify_setting.plugin");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            String configString = new String(buffer, "UTF-8");
            // The file is expected to hold a single JSON object that becomes the settings map; a
            // parse failure lands in the JSONException branch.
            configMap = JSONHelper.parseObject(configString, HashMap.class);
            sdkConfigData.setConfigs(configMap);
        } catch (JSONException e) {
            // The toast needs the held context. The log line is written either way.
            if(null!=ContextHolder.getInstance().getContext()){
                UnifyToastUtil.showToast("assets/unify_setting.plugin 文件内容格式不正确，请检查后重试",ContextHolder.getInstance().getContext());
            }
            Logger.e("ComponentFactory.getSDKConfigData: unify_setting.plugin 文件内容格式不正确: " + "  " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            if(null!=ContextHolder.getInstance().getContext()){
                UnifyToastUtil.showToast("找不到 assets/unify_setting.plugin,请检查后重试",ContextHolder.getInstance().getContext());
            }
            Logger.e("ComponentFactory.getSDKConfigData: 找不到指定的文件unify_setting.plugin: " + "  " + e.getMessage());
            e.printStackTrace();
        } catch (NullPointerException e) {
            Logger.e("ComponentFactory.getSDKConfigData: 遍历 assets/unify_setting.plugin 时，Context 对象 null: " + "  " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            if(null!=ContextHolder.getInstance().getContext()){
                UnifyToastUtil.showToast("assets/unify_setting.plugin 内容格式错误",ContextHolder.getInstance().getContext());
            }
            Logger.e("assets/unify_setting.plugin 内容格式错误: " + "  " + e.getMessage());
            e.printStackTrace();
        }
        return sdkConfigData;
    }

    /**
     * Returns a new object on each call, or null when the type is absent from the map, its class
     * cannot be found, or it cannot be instantiated. For example, with a map holding only type 1,
     * createComponent(1) builds that class and createComponent(2) returns null at once.
     */
    public Object createComponent(int componentType) {
        if (!hasComponent(componentType)) {
            return null;
        }
        String componentName = getComponentName(componentType);
        Class<?> componentClazz = null;
        try {
            componentClazz = Class.forName(componentName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Logger.e("ComponentFactory.initComponent: " + "找不到指定的[" + componentName + "]" + e.getMessage());
            return null;
        }
        Object instance = null;
        try {
            // Needs an accessible no-argument constructor; an exception thrown inside that
            // constructor is not caught here and reaches the caller.
            instance = componentClazz.newInstance();
        } catch (InstantiationException e) {
            Logger.e("ComponentFactory.initComponent: " + e.getMessage());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.e("ComponentFactory.initComponent: " + e.getMessage());
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Adds to the existing map without clearing it, so entries from an earlier read stay.
     */
    private void loadComponentInfo(Context ctx) {
        try {
            if (null != ContextHolder.getInstance().getContext()) {
                ctx = ContextHolder.getInstance().getContext();
            }
            InputStream is = ctx.getAssets().open("unify_face.plugin");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            String res = new String(buffer, "UTF-8");
            // The file is expected to hold a JSON array of PlugnConfig entries, each naming a type
            // and a class.
            ArrayList<PlugnConfig> infos = (ArrayList<PlugnConfig>) JSONHelper.parseCollection(res, ArrayList.class, PlugnConfig.class);
            if (!infos.isEmpty()) {
                for (int i = 0; i < infos.size(); i++) {
                    PlugnConfig plugnConfig = infos.get(i);
                    plugins.put(plugnConfig.getType(), plugnConfig.getPlugnName());
                }
            }
        } catch (JSONException e) {
            if(null!=ContextHolder.getInstance().getContext()){
                UnifyToastUtil.showToast("assets/unify_face.plugin 文件内容格式不正确，请检查后重试",ContextHolder.getInstance().getContext());
            }
            Logger.e("ComponentFactory.loadComponentInfo: unify_face.plugin 文件内容格式不正确: " + "  " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            if(null!=ContextHolder.getInstance().getContext()){
                UnifyToastUtil.showToast("找不到 assets/unify_face.plugin,请检查后重试",ContextHolder.getInstance().getContext());
            }
            Logger.e("ComponentFactory.loadComponentInfo: 找不到指定的文件unify_face.plugin: " + "  " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e("ComponentFactory.loadComponentInfo: " + e.getMessage());
            e.printStackTrace();
        }

    }

    private boolean hasComponent(int componentType) {
        return plugins.containsKey(componentType);
    }

    private String getComponentName(int componentType) {
        return plugins.get(componentType);
    }

    /**
     * Replaces the permissions array only on success; on failure the earlier value stays, which is
     * null or empty since this is only called then.
     */
    private void loadPermissionInfo(Context ctx) {
        try {
            if(null!=ContextHolder.getInstance().getContext()){
                ctx=ContextHolder.getInstance().getContext();
            }
            InputStream is = ctx.getAssets().open("unify_permission.info");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            String res = new String(buffer, "UTF-8");
            ArrayList<PermissionInfo> infos = (ArrayList<PermissionInfo>) JSONHelper.parseCollection(res, ArrayList.class, PermissionInfo.class);
            permissions = new String[infos.size()];
            for (int i = 0; i < infos.size(); i++) {
                PermissionInfo permissionInfo = infos.get(i);
                // Order follows the file, one string per entry.
                permissions[i] = permissionInfo.getPermission();
            }
        } catch (JSONException e) {
            if(null!=ContextHolder.getInstance().getContext()){
                UnifyToastUtil.showToast("assets/unify_permission.info 文件内容格式不正确，请检查后重试",ContextHolder.getInstance().getContext());
            }
            Logger.e("ComponentFactory.loadPermissionInfo: unify_permission.info 文件内容格式不正确: " + "  " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            if(null!=ContextHolder.getInstance().getContext()){
                UnifyToastUtil.showToast("找不到 assets/unify_permission.info,请检查后重试",ContextHolder.getInstance().getContext());
            }
            Logger.e("ComponentFactory.loadPermissionInfo: 找不到指定的文件unify_permission.info: " + "  " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e("ComponentFactory.loadPermissionInfo: " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Returns the field itself rather than a copy, so it is null when loading failed, and changes
     * a caller makes to the array are seen by later callers.
     */
    public String[] getPermissions(Context context) {
        if (permissions == null || permissions.length == 0) {
            loadPermissionInfo(context);
        }
        return permissions;
    }


}
