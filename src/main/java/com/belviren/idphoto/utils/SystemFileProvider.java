/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.belviren.idphoto.utils;

import androidx.core.content.FileProvider;

public class SystemFileProvider extends FileProvider {
}
