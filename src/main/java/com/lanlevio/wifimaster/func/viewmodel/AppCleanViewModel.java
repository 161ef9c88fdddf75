/*
 * Deletes a leftover path depth first and posts the bytes actually freed to cleanedSize.
 * cleanedSize is static, so every instance and observer shares it and sees the latest clean from
 * any instance.
 */
package com.lanlevio.wifimaster.func.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

/**
 * 남은 파일이나 폴더를 지우고, 비운 바이트 수를 cleanedSize로 알린다.
 */
public class AppCleanViewModel extends ViewModel {

    public static final MutableLiveData<Long> cleanedSize = new MutableLiveData<>();

    public void clean(String path) {
        cleanedSize.postValue(delete(new File(path)));
    }

    private static long delete(File file) {
        long freed = 0;
        // listFiles is null for a plain or missing file, which ends the recursion. Children go
        // first because a folder that still has entries won't delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                freed += delete(child);
            }
        }
        // Length is read before deleting and counted only if delete succeeds. Folders add 0, so a
        // missing path posts 0.
        long size = file.isFile() ? file.length() : 0;
        if (file.delete()) {
            freed += size;
        }
        return freed;
    }
}
