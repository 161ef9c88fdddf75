/*
 * Builds short size labels by truncating, not rounding, to one decimal.
 */
package com.lib.common.utils;

/**
 * 표시용 형식.
 */
public class FormatUtils {

    private static final String[] UNITS = {"KB", "MB", "GB"};

    /**
     * 바이트 수를 읽기 쉬운 크기로 바꾼다: 1024 미만은 B, 그 위는 KB, MB, GB로 소수 한 자리(버림).
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        int unit = 0;
        long divisor = 1024;
        // Climbs at most to GB, so bigger sizes stay in GB: 2 TiB gives 2048.0GB.
        while (unit < UNITS.length - 1 && bytes >= divisor * 1024) {
            divisor *= 1024;
            unit++;
        }
        // Tenths come from integer division: 1536 gives 15, so 1.5KB; 1048575 gives 10239, so
        // 1023.9KB, not 1024.0KB.
        long tenths = bytes * 10 / divisor;
        return tenths / 10 + "." + tenths % 10 + UNITS[unit];
    }
}
