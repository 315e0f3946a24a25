package com.b.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class CpuUtil {
    private static final String THERMAL_DIR = "/sys/class/thermal";

    private CpuUtil() {
    }

    /** The highest thermal-zone temperature in degrees Celsius, 0 when none can be read. */
    public static float getTemperature() {
        File[] zones = new File(THERMAL_DIR).listFiles((dir, name) -> name.startsWith("thermal_zone"));
        float max = 0f;
        if (zones == null) {
            return max;
        }
        for (File zone : zones) {
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }
                float value = Float.parseFloat(line.trim());
                // kernels report millidegrees
                if (value > 1000f) {
                    value /= 1000f;
                }
                max = Math.max(max, value);
            } catch (IOException | NumberFormatException e) {
                // zone not readable
            }
        }
        return max;
    }
}
