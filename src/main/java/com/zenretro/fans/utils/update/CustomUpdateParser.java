/*
 * Turns the update server's JSON reply into an UpdateEntity. The reply is parsed as
 * CustomApiResult and its data re-read as a JSONObject. The version, force flag, content and url
 * fields are then copied across, and the version is compared against the one given at
 * construction.
 */
package com.zenretro.fans.utils.update;

import com.google.gson.Gson;
import com.zenretro.fans.core.http.custom.CustomApiResult;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.net.JsonUtil;

import org.json.JSONObject;

public class CustomUpdateParser extends AbstractUpdateParser {
    private String currentVersion;

    public CustomUpdateParser(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public UpdateEntity O000O0O00OO0OOO0O0O(String s) throws Exception {
        CustomApiResult resp = JsonUtil.O000O0O00OO0O0OOO0O(s, CustomApiResult.class);
        XLogger.O000O0O00OOO0OOO0O0("CustomUpdateParser result "+resp.getData());

        // Writing the data out with Gson and parsing it back lets fields be read by key whatever
        // runtime type the data has; a missing key makes getString or getInt throw, and that
        // exception leaves this method.
        JSONObject jsonObject = new JSONObject(new Gson().toJson(resp.getData()));

        int versionCompare = UpdateUtils.O000O0O00OO0OO0OO0O(currentVersion, jsonObject.getString("version"));

        // An update is reported only when the comparison result is negative; zero or a positive
        // result gives hasUpdate false.
        boolean hasNewApp = versionCompare < 0;
        // Only the exact value 1 forces the upgrade; 0, 2 or any other number leaves it optional,
        // and the entity is never marked ignorable.
        boolean isMustUpgrade = jsonObject.getInt("force")==1;

        XLogger.O000O0O00OOO0OOO0O0("CustomUpdateParser resp"+versionCompare);

        UpdateEntity updateEntity = new UpdateEntity();
        updateEntity.setHasUpdate(hasNewApp);
        updateEntity.setIsIgnorable(false);
        updateEntity.setForce(isMustUpgrade);
        updateEntity.setVersionName(jsonObject.getString("version"));
        updateEntity.setUpdateContent(jsonObject.getString("content"));
        updateEntity.setDownloadUrl(jsonObject.getString("url"));

        return updateEntity;
    }
}
