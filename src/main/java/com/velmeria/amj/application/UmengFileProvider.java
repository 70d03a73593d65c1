/*
 * Subclasses the androidx FileProvider with no changes, so all of its behaviour is FileProvider's.
 */
package com.velmeria.amj.application;

import androidx.core.content.FileProvider;

public class UmengFileProvider extends FileProvider {
}
