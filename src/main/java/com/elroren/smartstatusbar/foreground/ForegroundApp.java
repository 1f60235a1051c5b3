package com.elroren.smartstatusbar.foreground;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Finds the app in front from /proc, without a Context: Android keeps the process of the top
 * activity in the "top-app" cpuset, and an app process's command line is its package name.
 */
public class ForegroundApp {

    /**
     * Returns the package of the process in the top-app cpuset, or "" when there is none.
     */
    public static String getForegroundPackageName() {
        for (File process : new File("/proc").listFiles()) {
            if (!process.getName().matches("\\d+")) {
                continue;
            }
            try {
                if (!"/top-app".equals(readFirstLine(new File(process, "cpuset")))) {
                    continue;
                }
                // cmdline is NUL-separated; an app's extra processes are named "package:name"
                String name = readFirstLine(new File(process, "cmdline")).split("\0")[0].split(":")[0];
                if (name.contains(".") && !name.startsWith("/")) {
                    return name;
                }
            } catch (IOException e) {
                // The process has ended, or its files are not readable
            }
        }
        return "";
    }

    private static String readFirstLine(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line = reader.readLine();
            return line == null ? "" : line;
        } finally {
            reader.close();
        }
    }
}
