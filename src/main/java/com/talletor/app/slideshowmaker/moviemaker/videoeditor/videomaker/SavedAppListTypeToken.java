package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import app.adapter2.PromoItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of the saved app list, read back by More_App_Activity.readAppListFromPrefs.
 */
public class SavedAppListTypeToken extends TypeToken<ArrayList<PromoItem>> {
}
