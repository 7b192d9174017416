package com.renteto.parents.api.rx.handler;

import com.google.gson.Gson;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import rx.functions.Action1;

/**
 * Keeps a successful app configuration in memory and in appconfig.json of the app files dir,
 * where AppConfigHelper reads it on the next start.
 */
public class AppConfigResultHandler implements Action1<AppConfigResponse> {
    @Override
    public void call(AppConfigResponse response) {
        if (!response.status || response.result == null) {
            return;
        }
        AppConfigHelper.setAppConfig(response);
        File file = new File(ParentApplication.getInstance().getFilesDir(), "appconfig.json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(new Gson().toJson(response));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
