/*
 * Declares an empty FileProvider subclass that inherits all of its behavior.
 */
package com.elrazo.hkshanghutong.provider;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
