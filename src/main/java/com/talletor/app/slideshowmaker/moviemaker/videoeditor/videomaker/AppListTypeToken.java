/*
 * Gson TypeToken subclass that captures ArrayList<PromoItem>, so the saved app list is read back
 * with its element type; the activity it keeps is not used here.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import app.adapter2.PromoItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of the app list that More_App_Activity saves, read back by loadAppList.
 */
public class AppListTypeToken extends TypeToken<ArrayList<PromoItem>> {
    public final More_App_Activity activity;

    public AppListTypeToken(More_App_Activity activity) {
        this.activity = activity;
    }
}
