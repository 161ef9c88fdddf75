/*
 * Checks the rules under the popups without opening a screen: random range text, size formatting,
 * names from leftover paths and cleaning a missing path. BNotifyActivity is only constructed,
 * never created, so resolveRandomRange must work without a created activity.
 */
package com.lanlevio.wifimaster.vw.ay.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlevio.wifimaster.func.util.FileNameUtils;
import com.lanlevio.wifimaster.func.viewmodel.AppCleanViewModel;
import com.lib.common.utils.FormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void resolveRandomRangeReplacesOneRangeWithANumberInsideIt() {
        BaseNotifyActivity activity = new BNotifyActivity();
        // Fifty draws from [20-22] must all land from 20 to 22, with both ends allowed; [5-5] must
        // give 5 even when the range is the whole string.
        for (int i = 0; i < 50; i++) {
            String resolved = activity.resolveRandomRange("延长[20-22]分钟");
            assertTrue(resolved, resolved.matches("延长2[0-2]分钟"));
        }
        assertEquals("5", activity.resolveRandomRange("[5-5]"));
    }

    @Test
    public void resolveRandomRangeLeavesTextWithoutAWholeRangeAsItWas() {
        // Text passes through unchanged unless it holds a whole numeric [min-max] range with min
        // not above max. No brackets, letters, a missing end or a reversed range all leave it as
        // it was.
        BaseNotifyActivity activity = new BNotifyActivity();
        assertEquals("一键省电", activity.resolveRandomRange("一键省电"));
        assertEquals("a-b", activity.resolveRandomRange("a-b"));
        assertEquals("延长[a-b]分钟", activity.resolveRandomRange("延长[a-b]分钟"));
        assertEquals("延长[20-]分钟", activity.resolveRandomRange("延长[20-]分钟"));
        assertEquals("延长[40-20]分钟", activity.resolveRandomRange("延长[40-20]分钟"));
    }

    @Test
    public void formatSizeChangesUnitAtEach1024() {
        // Below 1024 shows plain bytes; 1024*1024-1 truncates to 1023.9KB instead of rounding up a
        // unit, and above GB the number keeps growing in GB.
        assertEquals("0B", FormatUtils.formatSize(0));
        assertEquals("1023B", FormatUtils.formatSize(1023));
        assertEquals("1.0KB", FormatUtils.formatSize(1024));
        assertEquals("1.5KB", FormatUtils.formatSize(1536));
        assertEquals("1023.9KB", FormatUtils.formatSize(1024 * 1024 - 1));
        assertEquals("1.0MB", FormatUtils.formatSize(1024 * 1024));
        assertEquals("1.0GB", FormatUtils.formatSize(1024L * 1024 * 1024));
        assertEquals("2048.0GB", FormatUtils.formatSize(2048L * 1024 * 1024 * 1024));
    }

    @Test
    public void fileNamesOfAPackageFileAndOfAFolder() throws Exception {
        assertEquals("demo", FileNameUtils.getAppName("/sdcard/Download/demo.apk"));
        assertEquals("/sdcard/Download/demo.png", FileNameUtils.getIconPath("/sdcard/Download/demo.apk"));
        // The folder must exist on disk, because only isDirectory keeps its dots; the same name as
        // a missing path would lose .game.
        String folder = Files.createDirectories(Files.createTempDirectory("r").resolve("com.example.game")).toString();
        assertEquals("com.example.game", FileNameUtils.getAppName(folder));
        assertEquals(folder + ".png", FileNameUtils.getIconPath(folder));
        assertEquals(".hidden", FileNameUtils.getAppName("/sdcard/.hidden"));
    }

    @Test
    public void cleaningAPathThatDoesNotExistFreesNothing() {
        // clean posts with postValue, so the main looper must idle before getValue sees the
        // result; a missing path must post 0, not leave null.
        new AppCleanViewModel().clean("/no/such/leftover.apk");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(0), AppCleanViewModel.cleanedSize.getValue());
    }
}
