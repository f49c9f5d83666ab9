/*
 * Holds mutable static flags and a photo directory name prefixed with the platform path separator.
 */
package com.belviren.idphoto.base.config;

import java.io.File;

/**
 * 配置类
 */
public final class AppConfig {
    public static boolean logEnabled = false;

    public static boolean debugMode = false;

    public final static String photoDirName = File.separator + "证件照随拍";
}
