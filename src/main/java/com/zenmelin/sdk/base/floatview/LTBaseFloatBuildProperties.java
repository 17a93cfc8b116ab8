/*
 * Loads the key-value pairs of build.prop in the system root directory into a Properties object.
 * The stream is closed even when loading fails, and a missing or unreadable file reaches the
 * caller as an IOException.
 */
package com.zenmelin.sdk.base.floatview;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取系统 build.prop 中的属性
 */
public class LTBaseFloatBuildProperties extends Properties {

    public static LTBaseFloatBuildProperties newInstance() throws IOException {
        LTBaseFloatBuildProperties properties = new LTBaseFloatBuildProperties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
        return properties;
    }
}
