/*
 * Both methods cut the last path name at the same offset from extensionStart, so the icon path is
 * the app name's path plus .png: /sdcard/Download/demo.apk gives demo and
 * /sdcard/Download/demo.png.
 */
package com.lanlevio.wifimaster.func.util;

import java.io.File;

/**
 * 남은 파일(설치 파일 또는 삭제된 앱의 폴더) 경로에서 이름과 아이콘 경로를 얻는다.
 */
public class FileNameUtils {

    /**
     * 경로의 마지막 이름에서 확장자를 뺀 것. 확장자는 파일에만 있다: 폴더는 이름 전체.
     */
    public static String getAppName(String path) {
        File file = new File(path);
        return file.getName().substring(0, extensionStart(file));
    }

    /**
     * 옆에 저장된 아이콘: 같은 경로에서 파일의 확장자(있으면)를 .png로 바꾼 것. 폴더는 경로 전체에 .png를 붙인다.
     */
    public static String getIconPath(String path) {
        File file = new File(path);
        return path.substring(0, path.lastIndexOf(file.getName()) + extensionStart(file)) + ".png";
    }

    private static int extensionStart(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A dot at index 0 is not an extension, so .hidden stays whole. isDirectory reads the
        // disk, so an existing folder keeps every dot, while a path that doesn't exist counts as a
        // file and loses its last dot part.
        return dot > 0 && !file.isDirectory() ? dot : name.length();
    }
}
