/*
 * Declares the data access operations on theme manifest records: insert returning a row id,
 * lookups, a reactive asset query, update and delete.
 */
package com.evtetec.datg.android.starlord.database.thememanifest;

import io.reactivex.Single;

import java.util.List;

public interface ThemeManifestDao {

    long insert(ThemeManifest image);

    Single<ThemeManifest> getAsset(long themeId, String name);

    List<ThemeManifest> getAll();

    void delete(String themeId);

    List<ThemeManifest> getThemeManifestsByManifestId(String themeManifestId);

    void updateAsset(ThemeManifest asset);

}
