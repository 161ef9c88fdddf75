package com.lanlevio.wifimaster.func.util;

import java.io.File;

/**
 * 남은 파일(설치 파일 또는 삭제된 앱의 폴더) 경로에서 이름과 아이콘 경로를 얻는다.
 */
public class FileNameUtils {

    /**
     * 경로의 마지막 이름에서 확장자를 뺀 것.
     */
    public static String getAppName(String path) {
        String name = new File(path).getName();
        return name.substring(0, extensionStart(name));
    }

    /**
     * 옆에 저장된 아이콘: 같은 경로에서 확장자(있으면)를 .png로 바꾼 것.
     */
    public static String getIconPath(String path) {
        String name = new File(path).getName();
        return path.substring(0, path.lastIndexOf(name) + extensionStart(name)) + ".png";
    }

    private static int extensionStart(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? dot : name.length();
    }
}
